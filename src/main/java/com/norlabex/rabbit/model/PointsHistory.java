/*
 * Read-only history entry holding a remark, an amount and a creation time, all kept as strings
 * without parsing.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PointsHistory implements Serializable {

    private String remark;
    private String money;
    private String created_at;

    public String getRemark() {
        return remark;
    }

    public String getMoney() {
        return money;
    }

    public String getCreated_at() {
        return created_at;
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable log entry: a remark, an addtime kept as a String, and an int amount that
 * reads 0 when unset.
 */
public class BalanceDetail implements Serializable {

    private String remark;
    private int amount;
    private String addtime;

    public String getRemark() {
        return remark;
    }

    public int getAmount() {
        return amount;
    }

    public String getAddtime() {
        return addtime;
    }
}

/*
 * Holds a requirement's detail: int cate_id with its cate_name, plus title, amount, mobile and
 * note strings. All are read through getters; amount is text that this class does not parse.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RequirementDetail implements Serializable {
    private int cate_id;
    private String cate_name;
    private String title;
    private String amount;
    private String mobile;
    private String note;

    public int getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNote() {
        return note;
    }
}

/*
 * Read-only plan summary with title, description, format, content, id, type, payment status and a
 * price kept as text. pv is also text, so counting or sorting by it requires parsing first.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PlanList implements Serializable {

    private String title;
    private String desc;
    private String pv;
    private String format;
    private int type;
    private String content;
    private int id;
    /**
     * Integer payment flag; the class does not link it to price.
     */
    private int pay_status;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPv() {
        return pv;
    }

    public String getFormat() {
        return format;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPrice() {
        return price;
    }
}

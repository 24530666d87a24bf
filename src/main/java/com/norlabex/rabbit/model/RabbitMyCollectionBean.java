/*
 * Holds one collected item: int fields type, pay_status, is_free and id, plus url, cover, title,
 * desc and pv strings. No setters exist, so fields keep Java defaults unless assigned from outside
 * this class; pv is stored as text.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RabbitMyCollectionBean implements Serializable {

    private int type;
    private int pay_status;
    private int is_free;
    private int id;
    private String url;
    private String cover;
    private String title;
    private String desc;
    private String pv;

    public int getType() {
        return type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPv() {
        return pv;
    }
}

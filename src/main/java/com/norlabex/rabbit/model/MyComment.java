/*
 * Read-only review record linking a goods id and an order id to a type, cover, star score, text
 * and goods name; nothing inside the class sets these values.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MyComment implements Serializable {

    private int goods_id;
    private int order_id;
    private int type;
    private String cover;
    private int service_star;
    private String content;
    private String goods_name;

    public int getGoods_id() {
        return goods_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Star score is a plain int with no range enforced here.
     */
    public int getService_star() {
        return service_star;
    }

    public String getContent() {
        return content;
    }

    public String getGoods_name() {
        return goods_name;
    }
}

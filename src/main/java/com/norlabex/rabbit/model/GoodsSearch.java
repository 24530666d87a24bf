/*
 * Read-only search result with id, name, cover, two price Strings and three int fields, all set
 * only by whatever populates the object.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class GoodsSearch implements Serializable {

    private int id;
    private String name;
    private String cover;
    private String price;
    private String cost_price;
    /**
     * type, is_batch and is_coupon read 0 when absent, which looks the same as an explicit 0.
     */
    private int type;
    private int is_batch;
    private int is_coupon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public int getType() {
        return type;
    }

    public int getIs_batch() {
        return is_batch;
    }

    public int getIs_coupon() {
        return is_coupon;
    }
}

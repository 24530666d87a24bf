/*
 * Read-only goods entry with price and cost_price as Strings plus int counters and flags; it
 * carries every field of GoodsSearch with remarks and buy_num added.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class FoundGoodThingBean implements Serializable {

    private int id;
    private String name;
    private String cover;
    private String remarks;
    private String price;
    private String cost_price;
    private int buy_num;
    /**
     * is_batch and is_coupon are ints, not booleans, and read 0 when unset.
     */
    private int is_batch;
    private int is_coupon;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public int getIs_batch() {
        return is_batch;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public int getType() {
        return type;
    }
}

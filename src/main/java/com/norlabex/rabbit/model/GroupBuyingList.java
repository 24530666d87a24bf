/*
 * Read-only list entry with its own int id, a goods_id kept as a String, name, cover, attr, two
 * price Strings and int fields group_number and is_type.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class GroupBuyingList implements Serializable {

    private int id;
    private String goods_id;
    private String name;
    private String cover;
    private String attr;
    /**
     * new_price and cost_price are text, so any difference shown between them must be computed by
     * parsing both.
     */
    private String new_price;
    private String cost_price;
    private int group_number;
    private int is_type;

    public int getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAttr() {
        return attr;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public int getGroup_number() {
        return group_number;
    }

    public int getIs_type() {
        return is_type;
    }
}

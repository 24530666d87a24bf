/*
 * Read-only detail record with ids as Strings, text fields, two price Strings, freight, int counts
 * and a type_list of GoodsBanner media entries.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class GroupDetail implements Serializable {

    /**
     * goods_id and sku_id are Strings here, while GroupDetailBean keeps sku_id as an int, so
     * moving values between them needs parsing.
     */
    private String goods_id;
    private String sku_id;
    private String name;
    private String content;
    private String remarks;
    private String freight;
    private String new_price;
    private String cost_price;
    /**
     * group_number and number are separate ints; nothing here relates them, so any figure derived
     * from both is the caller's work, and both read 0 when absent.
     */
    private int group_number;
    private int number;
    private int is_type;
    private List<GoodsBanner> type_list;

    public String getGoods_id() {
        return goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFreight() {
        return freight;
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

    public int getNumber() {
        return number;
    }

    public int getIs_type() {
        return is_type;
    }

    public List<GoodsBanner> getType_list() {
        return type_list;
    }
}

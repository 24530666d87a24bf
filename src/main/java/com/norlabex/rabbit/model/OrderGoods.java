/*
 * Read-only line item of an order: goods and sku ids, type, cover, names, quantity, price text and
 * a group flag. Price stays a string and num an int, so a line total needs the price parsed and
 * then multiplied by num.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class OrderGoods implements Serializable {

    private int goods_id;
    private int type;
    private String cover;
    private String goods_name;
    private int sku_id;
    private int num;
    private String sku_name;
    private String price;
    private int is_group;

    public int getGoods_id() {
        return goods_id;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getSku_id() {
        return sku_id;
    }

    public int getNum() {
        return num;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_group() {
        return is_group;
    }
}

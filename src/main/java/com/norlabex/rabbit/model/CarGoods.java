package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable line item: an id, pname, cover, a price kept as a String, and an int num
 * that reads 0 when unset.
 */
public class CarGoods implements Serializable {

    private int id;
    private String pname;
    private String cover;
    private String price;
    private int num;

    public int getId() {
        return id;
    }

    public String getPname() {
        return pname;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}

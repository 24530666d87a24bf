/*
 * Read-only list-entry record of id, title, description, number and price, where price and number
 * arrive as Strings; images is one String, unlike the List in ZhaoShangDetailBean.DataBean.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ZhaoShangBean implements Serializable {

    private String images;
    private String number;
    private String title;
    private String desc;
    private String price;
    private int id;

    public String getImages() {
        return images;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }
}

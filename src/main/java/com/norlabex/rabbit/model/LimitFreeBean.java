/*
 * Read-only serializable item whose images, title, sales, wx_shop_detail and end_time are all
 * strings, so sales and end_time must be parsed before any numeric or time use.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LimitFreeBean implements Serializable {

    private String images;
    private String title;
    private String sales;
    private String wx_shop_detail;
    private String end_time;

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getSales() {
        return sales;
    }

    public String getWx_shop_detail() {
        return wx_shop_detail;
    }

    public String getEnd_time() {
        return end_time;
    }
}

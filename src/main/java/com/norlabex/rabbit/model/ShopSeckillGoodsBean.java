/*
 * One goods row: title, price, marketprice, sales, images and wx_shop_detail as strings, plus an
 * int percent. Only percent is numeric, so comparing price with marketprice or sales needs the
 * strings parsed first.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopSeckillGoodsBean implements Serializable {

    private String title;
    private String price;
    private String sales;
    private String marketprice;
    private int percent;
    private String wx_shop_detail;
    private String images;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public int getPercent() {
        return percent;
    }

    public String getWx_shop_detail() {
        return wx_shop_detail;
    }

    public String getImages() {
        return images;
    }
}

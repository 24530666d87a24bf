/*
 * Holds title, content and created_at strings plus a goods list. The list reuses
 * ShopRecdGoodsResponse.DataBean and is returned as stored, not copied.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class SpecialListGoods implements Serializable {

    private String content;
    private String title;
    private String created_at;
    private List<ShopRecdGoodsResponse.DataBean> goodsList;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<ShopRecdGoodsResponse.DataBean> getGoodsList() {
        return goodsList;
    }
}

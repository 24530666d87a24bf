/*
 * Pairs a list of ShopRecdGoodsResponse.DataBean entries with a list of Designlist entries; both
 * getters return the stored lists unchanged.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeShow implements Serializable {

    private List<ShopRecdGoodsResponse.DataBean> goods;
    private List<Designlist> list;

    public List<ShopRecdGoodsResponse.DataBean> getGoods() {
        return goods;
    }

    public List<Designlist> getList() {
        return list;
    }
}

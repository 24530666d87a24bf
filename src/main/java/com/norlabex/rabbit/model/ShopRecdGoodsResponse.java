/*
 * Wraps a list of goods entries. Each DataBean has goods_id and a separate id, plus name, cover,
 * string price and cost_price, and the int fields is_coupon, is_batch and type. SpecialListGoods
 * reuses this same DataBean for its goods list, so changing its fields affects both.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ShopRecdGoodsResponse implements Serializable {

    private List<ShopRecdGoodsResponse.DataBean> data;

    /**
     * Returns the stored list, not a copy; it is null when no data was set.
     */
    public List<ShopRecdGoodsResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int goods_id;
        private String cover;
        private String name;
        private int is_coupon;
        private String cost_price;
        private int is_batch;
        private String price;
        private int type;
        private int id;

        public int getGoods_id() {
            return goods_id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public String getCost_price() {
            return cost_price;
        }

        public int getIs_batch() {
            return is_batch;
        }

        public String getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }
    }
}

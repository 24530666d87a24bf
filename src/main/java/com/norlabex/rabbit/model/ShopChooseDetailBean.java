/*
 * Wraps a detail reply made of a message string and a DataBean holding the listing's fields. Those
 * fields include a ShareData value, an is_collect int, several string amounts and an image list.
 * Reading goes through getData() first and then the nested getters. getData() returns null when no
 * data was filled in, so callers must check it before going deeper.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ShopChooseDetailBean implements Serializable {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This is the nested payload. price, day_price, rent, build_area and room_area are all kept as
     * strings rather than numbers.
     */
    public static class DataBean implements Serializable {
        private ShareData share_data;
        private int is_collect;
        private String title;
        private String price;
        private String build_area;
        private String day_price;
        private String address;
        private String addressImg;
        private String pay_type;
        private String shop_type;
        private String desc;
        private String rent;
        private List<String> images;
        private int id;
        private String room_area;

        public ShareData getShare_data() {
            return share_data;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getBuild_area() {
            return build_area;
        }

        public String getDay_price() {
            return day_price;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressImg() {
            return addressImg;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getRent() {
            return rent;
        }

        /**
         * Returns the stored list, not a copy; it is null when no images were set.
         */
        public List<String> getImages() {
            return images;
        }

        public int getId() {
            return id;
        }

        public String getRoom_area() {
            return room_area;
        }
    }
}

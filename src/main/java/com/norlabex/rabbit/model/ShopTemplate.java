/*
 * Wraps a list of template entries. Each entry holds id, title, content, cate, price, url,
 * thumbnail, and separate image and images strings. Each entry also has two distinct pay fields,
 * and only payStatus has a setter.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ShopTemplate implements Serializable {

    private List<DataBean> data;

    /**
     * Returns the stored list itself; it is null when unset.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * payStatus and pay_status are distinct fields. setPayStatus changes only this one, so
         * getPay_status keeps its own value.
         */
        private int payStatus;
        private int id;
        private String thumbnail;
        private String url;
        private String images;
        private String price;
        private String cate;
        private String image;
        private String title;
        private String content;
        private int pay_status;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public String getImages() {
            return images;
        }

        public String getPrice() {
            return price;
        }

        public String getCate() {
            return cate;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getPay_status() {
            return pay_status;
        }
    }
}

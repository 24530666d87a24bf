/*
 * Serializable response carrying an int code, a String msg and a list of DataBean entries. Each
 * entry holds text fields (title, goods title, images, label, price, rule, service title) and int
 * values for use range, location type, status, receive and total. Only status and receive have
 * setters, so they are the only entry fields code can change after the list is loaded.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class AdiscounfBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null when never set, so iterating it needs a null check; getData returns the field itself,
     * not a copy, so changes made to its entries show through this response.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String goods_title;
        private String images;
        private String label;
        /**
         * price is held as a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String rule;
        private String service_title;
        private int use_range;
        private int location_type;
        private int status;
        private int receive;
        private int total;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getImages() {
            return images;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public String getRule() {
            return rule;
        }

        public String getService_title() {
            return service_title;
        }

        public int getUse_range() {
            return use_range;
        }

        public int getLocation_type() {
            return location_type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * One of the two writable fields of an entry; the change is made in place on the object
         * inside the loaded list, and no other field is touched.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getReceive() {
            return receive;
        }

        /**
         * Writable like status; setting receive leaves total unchanged, since the two are separate
         * fields.
         */
        public void setReceive(int receive) {
            this.receive = receive;
        }

        public int getTotal() {
            return total;
        }
    }
}

/*
 * Read-only detail response: msg plus a nested DataBean that carries the record itself, with its
 * share data, collect flag and image list. Nothing here assigns the fields, so a response without
 * data leaves getData() null and callers must check it.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ZhaoShangDetailBean implements Serializable {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ZhaoShangDetailBean.
     */
    public static class DataBean implements Serializable {
        /**
         * Java serialization of a DataBean with a non-null share_data succeeds only if ShareData
         * is Serializable as well.
         */
        private ShareData share_data;
        private int is_collect;
        private String title;
        private String price;
        private String city_name;
        private String number;
        private String trade;
        private String prove;
        private String brand;
        private String desc;
        private List<String> images;
        private String flow;
        private int id;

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

        public String getCity_name() {
            return city_name;
        }

        public String getNumber() {
            return number;
        }

        public String getTrade() {
            return trade;
        }

        public String getProve() {
            return prove;
        }

        public String getBrand() {
            return brand;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getImages() {
            return images;
        }

        public String getFlow() {
            return flow;
        }

        public int getId() {
            return id;
        }
    }
}

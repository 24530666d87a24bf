/*
 * Wraps an int code, a message and one DataBean describing an item with its price, descriptions,
 * coordinates and a list of RefeBean entries, each a smaller id, title, cover and price record.
 * Every class here exposes only getters, so values must be filled from outside, and absent nested
 * data reads as null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class FoodDetail implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String cover;
        private String content;
        /**
         * price is a String, so any arithmetic needs parsing first.
         */
        private String price;
        private String food_name;
        private String discount_desc;
        private String full_reduction_desc;
        /**
         * lat and lon are Strings; callers must parse them to numbers before using them as
         * coordinates, and either may be null or non-numeric.
         */
        private String lat;
        private String lon;
        private int is_bond;
        /**
         * total is independent of refer: nothing here ties it to the list's size.
         */
        private int total;
        private List<RefeBean> refer;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getFood_name() {
            return food_name;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public String getFull_reduction_desc() {
            return full_reduction_desc;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public int getIs_bond() {
            return is_bond;
        }

        public int getTotal() {
            return total;
        }

        public List<RefeBean> getRefer() {
            return refer;
        }

        /**
         * Element type of refer; it holds no link back to its parent DataBean.
         */
        public static class RefeBean implements Serializable {

            private int id;
            private String title;
            private String cover;
            private String price;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

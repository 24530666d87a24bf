/*
 * A cart reply made of an int code and a list of groups. Each group has an id, a company_name and
 * its own list of goods. A GoodsBean holds id, goods_id, sku_id, sku_name, name, img, number and a
 * string price. Reading runs getData(), then each group's getGoods(), and either list may be null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarDataBean implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GoodsBean> goods;
        private String company_name;
        private int id;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getId() {
            return id;
        }

        public static class GoodsBean implements Serializable {
            private int id;
            private String price;
            /**
             * number is an int but price is a string. A line total such as price "9.50" with
             * number 2 needs the price parsed before multiplying to get 19.00.
             */
            private int number;
            private int sku_id;
            private String img;
            private String name;
            private String sku_name;
            private int goods_id;

            public int getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public int getSku_id() {
                return sku_id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSku_name() {
                return sku_name;
            }

            public int getGoods_id() {
                return goods_id;
            }
        }
    }
}

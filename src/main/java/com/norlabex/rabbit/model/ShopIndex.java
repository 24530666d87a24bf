/*
 * Serves only to group nested types: neither ShopIndex nor OutProductListBean declares any fields.
 * All the data sits in ListBean, which holds cover, name, price and an is_points int. price is a
 * string, so any sum needs it parsed first.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopIndex implements Serializable {

    public static class OutProductListBean implements Serializable {

        public static class ListBean implements Serializable {
            private String cover;
            private String name;
            private int is_points;
            private String price;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public int getIs_points() {
                return is_points;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

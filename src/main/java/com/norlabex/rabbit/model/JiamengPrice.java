/*
 * Wraps a list of DataBean entries, each an int id and a price kept as a String; the list is null
 * until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class JiamengPrice implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String price;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }
    }
}

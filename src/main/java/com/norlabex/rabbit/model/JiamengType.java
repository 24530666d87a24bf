/*
 * Wraps a list of DataBean entries, each an int id and a name; the list is null until filled and
 * has no setter.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class JiamengType implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Wraps a DataBean holding one h5 string; data is null when unset, so getData().getH5() needs a
 * null check.
 */
public class BeanInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String h5;

        public String getH5() {
            return h5;
        }
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable response with an int code, a msg and a DataBean that holds a single h5 string; data
 * is null when unset.
 */
public class BuyShop implements Serializable {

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

        private String h5;

        public String getH5() {
            return h5;
        }
    }
}

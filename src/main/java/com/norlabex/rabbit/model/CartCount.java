package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable response with an int code and a DataBean holding one int cartCount; reading
 * getData().getCartCount() needs data to be non-null first.
 */
public class CartCount implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int cartCount;

        public int getCartCount() {
            return cartCount;
        }
    }
}

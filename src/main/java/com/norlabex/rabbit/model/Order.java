/*
 * Response wrapper with an integer code, a message and a nested DataBean holding the order id plus
 * amount and discount as strings. getData returns null when the field was never filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Order implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private int order_id;
        /**
         * Money values are text, so they must be parsed before they can be compared or added.
         */
        private String amount;
        private String discount_amount;

        public int getOrder_id() {
            return order_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }
    }
}

/*
 * Read-only price set of amount, discount and total, all strings; nothing here checks that they
 * add up.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Price implements Serializable {

    private String amount;
    private String discount_amount;
    private String total_amount;

    public String getAmount() {
        return amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}

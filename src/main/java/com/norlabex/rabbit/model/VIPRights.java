/*
 * A read-only rights entry: a name plus expense_amount_tip and discount_tip, all kept as plain
 * strings.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class VIPRights implements Serializable {

    private String name;
    private String expense_amount_tip;
    private String discount_tip;

    public String getName() {
        return name;
    }

    public String getExpense_amount_tip() {
        return expense_amount_tip;
    }

    public String getDiscount_tip() {
        return discount_tip;
    }
}

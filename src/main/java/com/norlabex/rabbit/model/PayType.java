/*
 * Payment option with a fixed label and type code and a mutable selected flag; the class itself
 * does not ensure that only one option is selected.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PayType implements Serializable {

    private String payLabel;
    private int payType;
    private boolean selected;

    public String getPayLabel() {
        return payLabel;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

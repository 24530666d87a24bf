package com.norlabex.rabbit.model;

/**
 * The goods order tabs. value is the tab index and the status sent to the backend; valueStr is the
 * tab title.
 */
public enum GoodsOrderType {
    ALL(0, "全部"),
    UNPAY(1, "待付款"),
    WAIT_RECEIVE(2, "待发货"),
    UNRECEIVED(3, "待收货"),
    UNCOMMENT(4, "待评价");

    private int value;
    private String valueStr;

    GoodsOrderType(int value, String valueStr) {
        this.value = value;
        this.valueStr = valueStr;
    }

    public int getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }
}

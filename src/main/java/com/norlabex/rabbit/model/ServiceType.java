package com.norlabex.rabbit.model;

/**
 * The service order tabs. value is the tab index and the type sent to the backend; valueStr is the
 * tab title.
 */
public enum ServiceType {
    ALL(0, "全部"),
    UNPAY(1, "待付款"),
    DOING(2, "进行中"),
    DONE(3, "待验收"),
    UNREMARK(4, "待评价");

    private int value;
    private String valueStr;

    ServiceType(int value, String valueStr) {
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

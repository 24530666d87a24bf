/*
 * A status reply made of an int code and a message string, both read-only here.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopPingInfo implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

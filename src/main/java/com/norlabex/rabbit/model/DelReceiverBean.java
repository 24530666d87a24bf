package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response with a code, a msg and a list of Integer values; entries are boxed, so
 * unboxing a null entry throws NullPointerException.
 */
public class DelReceiverBean implements Serializable {

    private int code;
    private String msg;
    private List<Integer> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Integer> getData() {
        return data;
    }
}

/*
 * Response record of an int code, a list of strings and a message, read through getters only;
 * unset fields stay null or 0.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class VipBean implements Serializable {

    private int code;
    private List<String> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Serializable envelope holding an int code, a String msg and a payload of any type T, each set
 * and read through plain accessors; because T is unbounded, Java serialization only succeeds when
 * the payload object is itself Serializable.
 */
package com.norlabex.rabbit;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

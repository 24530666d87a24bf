/*
 * Response wrapper with a code, a message and a list of DataBean entries, each holding a single
 * integer number; the list may be null or empty.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class PriseBean implements Serializable {

    private int code;
    private List<PriseBean.DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<PriseBean.DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private int number;

        public int getNumber() {
            return number;
        }
    }
}

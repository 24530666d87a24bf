/*
 * Response wrapper with a code, a message and a DataBean that holds only a ShareData object;
 * getData and getShare_data may each return null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PingJiaBean implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private ShareData share_data;

        public ShareData getShare_data() {
            return share_data;
        }
    }
}

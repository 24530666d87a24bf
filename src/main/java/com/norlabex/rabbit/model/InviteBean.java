/*
 * Holds an int code, a msg string and a DataBean with name, avatar and invite strings. data stays
 * null when it was not filled, so check it before reading its fields.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class InviteBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String name;
        private String avatar;
        private String invite;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getInvite() {
            return invite;
        }
    }
}

/*
 * The outer class holds nothing. DataBean carries an avatar and a nick_name, both read-only
 * strings.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SnapInfo implements Serializable {

    public static class DataBean implements Serializable {
        private String avatar;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}

/*
 * Wraps an int code and a list of DataBean entries that pair a goods id and cover with an
 * is_comment flag.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class DingDanPingJiaInfo implements Serializable {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int goods_id;
        private String cover;
        /**
         * An int rather than a boolean; the class gives no meaning to its values, and an
         * unpopulated entry reads 0.
         */
        private int is_comment;

        public int getGoods_id() {
            return goods_id;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_comment() {
            return is_comment;
        }
    }
}

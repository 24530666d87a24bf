package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response with a code, a msg and a DataBean holding two int totals, use_total and
 * not_total, plus a list of ListBean entries. Each entry has an id, title, price, rule, time,
 * type, status and a desc list of strings, and a select flag is its only writable field.
 */
public class CouponInfo implements Serializable {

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

        /**
         * The two totals are stored values, not derived from list, so they may differ from the
         * number of entries the list holds.
         */
        private int use_total;
        private int not_total;
        private List<ListBean> list;

        public int getUse_total() {
            return use_total;
        }

        public int getNot_total() {
            return not_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String title;
            /**
             * price is a String while rule is an int, so any numeric use of price needs parsing
             * first.
             */
            private String price;
            private int rule;
            private String time;
            private int type;
            private int status;
            /**
             * desc is null when unset, otherwise a list of separate text lines.
             */
            private List<String> desc;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public int getRule() {
                return rule;
            }

            public String getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getDesc() {
                return desc;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Sets only this entry's flag, which starts false; other entries keep theirs, so
             * keeping a single choice falls to the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

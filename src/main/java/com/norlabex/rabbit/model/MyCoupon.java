/*
 * Coupon page holding a count and a list of ListBean entries. Each entry is read-only except its
 * status, which has a setter so an entry can be updated in place. The count is stored on its own
 * and is not derived from the list, so the two can differ.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class MyCoupon implements Serializable {

    private int count;
    /**
     * Null unless filled from outside, so callers check it before iterating.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int status;
        private String time;
        private String title;
        private int rule;
        /**
         * Description lines; the getter returns this same list object, so changes made through it
         * affect the bean.
         */
        private List<String> desc;
        private int type;
        /**
         * Price is kept as text, not a number, so any arithmetic on it needs parsing first.
         */
        private String price;
        private int use_type;
        private String goods_title;
        private int use_range;
        private String service_title;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getRule() {
            return rule;
        }

        public List<String> getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public int getUse_type() {
            return use_type;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public int getUse_range() {
            return use_range;
        }

        public String getService_title() {
            return service_title;
        }
    }
}

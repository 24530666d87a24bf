/*
 * One user's profile and counters: ids, nick_name, avatar, mobile, company_name, and the int flags
 * is_prove, vip, is_demand, is_service and has_unread_msg. It also holds totals for follows,
 * collected shops, coupons and points, and four waiting-order counts. A nested DemandBean adds its
 * own counts. All fields are read-only; ints start at 0 and strings at null until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int is_prove;
    private String huid;
    private String nick_name;
    private int vip;
    private int points_amount;
    private int id;
    private String avatar;
    private String mobile;
    private int is_demand;
    private int is_service;
    private int follow_total;
    private int collect_shops_total;
    private int coupon_total;
    private String company_name;
    private int wait_pay_num;
    private int wait_appraise_num;
    private int wait_delivery_num;
    private int wait_shipping_num;
    private DemandBean demand;
    private int has_unread_msg;

    public int getIs_prove() {
        return is_prove;
    }

    public String getHuid() {
        return huid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getVip() {
        return vip;
    }

    public int getPoints_amount() {
        return points_amount;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_demand() {
        return is_demand;
    }

    /**
     * This getter is spelled getis_service, not getIs_service, and callers or any name-based
     * mapping must use that exact spelling.
     */
    public int getis_service() {
        return is_service;
    }

    public int getFollow_total() {
        return follow_total;
    }

    public int getCollect_shops_total() {
        return collect_shops_total;
    }

    public int getCoupon_total() {
        return coupon_total;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getWait_pay_num() {
        return wait_pay_num;
    }

    public int getWait_appraise_num() {
        return wait_appraise_num;
    }

    public int getWait_delivery_num() {
        return wait_delivery_num;
    }

    public int getWait_shipping_num() {
        return wait_shipping_num;
    }

    public DemandBean getDemand() {
        return demand;
    }

    public int getHas_unread_msg() {
        return has_unread_msg;
    }

    /**
     * DemandBean has its own wait_pay_num and wait_appraise_num, separate from the outer fields of
     * the same names. getDemand() returns null when no demand data was set.
     */
    public static class DemandBean implements Serializable {
        private int wait_pay_num;
        private int underway;
        private int wait_appraise_num;
        private int wait_check;

        public int getWait_pay_num() {
            return wait_pay_num;
        }

        public int getUnderway() {
            return underway;
        }

        public int getWait_appraise_num() {
            return wait_appraise_num;
        }

        public int getWait_check() {
            return wait_check;
        }
    }
}

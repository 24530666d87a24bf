/*
 * Read-only order summary: ids, serial, status, creation time, payment method, shipping-notice
 * flag, tracking link and a list of OrderGoods lines, with a nested CompanyListBean for the
 * seller. Amount, discounts and pay amount are strings, and number is an int stored apart from
 * goods_list, so neither totals nor counts are recomputed here.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class OrderListItem implements Serializable {

    private int id;
    private String amount;
    private String discounts;
    private String sn;
    /**
     * The getter returns this same list of OrderGoods, which is null when never filled.
     */
    private List<OrderGoods> goods_list;
    private String pay_amount;
    private int status;
    private String created_at;
    private int notice_shipping;
    private String fast_url;
    /**
     * A single CompanyListBean object, not a collection.
     */
    private CompanyListBean company_list;
    private int number;
    private int pay_method;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getSn() {
        return sn;
    }

    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getNotice_shipping() {
        return notice_shipping;
    }

    public String getFast_url() {
        return fast_url;
    }

    public CompanyListBean getCompany_list() {
        return company_list;
    }

    public int getNumber() {
        return number;
    }

    public int getPay_method() {
        return pay_method;
    }

    /**
     * Seller reference with an id, a name and an integer ownership flag.
     */
    public static class CompanyListBean implements Serializable {
        private int is_owner;
        private int company_id;
        private String company_name;

        public int getIs_owner() {
            return is_owner;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}

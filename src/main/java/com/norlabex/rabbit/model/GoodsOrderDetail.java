/*
 * Detail record for one goods order: identifiers, status, receiver and payment text, invoice data,
 * a CompanyListBean and a list of OrderGoods. Most fields are read-only, but id, sn, pay_amount,
 * discounts and goods_list have setters, so code may fill or overwrite those after the object is
 * built.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderDetail implements Serializable {

    private int id;
    private String sn;
    private int status;
    private String consignee;
    private String mobile;
    private String address;
    /**
     * amount, pay_amount and discounts are Strings; nothing here keeps pay_amount consistent with
     * amount minus discounts, so a caller that changes one must update the others itself.
     */
    private String amount;
    private String pay_amount;
    private String discounts;
    private String pay_method;
    private int pay_type;
    private String company;
    private String invoice_num;
    private String created_at;
    private String fast_url;
    private int notice_shipping;
    private CompanyListBean company_list;
    private List<OrderGoods> goods_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public String getPay_method() {
        return pay_method;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getCompany() {
        return company;
    }

    public String getInvoice_num() {
        return invoice_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFast_url() {
        return fast_url;
    }

    public int getNotice_shipping() {
        return notice_shipping;
    }

    public CompanyListBean getCompany_list() {
        return company_list;
    }

    /**
     * Returns the stored list itself, so callers can change this order's goods through it.
     */
    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show up here;
     * null is accepted.
     */
    public void setGoods_list(List<OrderGoods> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * Seller summary for the order, holding company_id and company_name with an int is_owner flag.
     */
    public static class CompanyListBean implements Serializable {

        private int company_id;
        private String company_name;
        private int is_owner;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getIs_owner() {
            return is_owner;
        }
    }
}

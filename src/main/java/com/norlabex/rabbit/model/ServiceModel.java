/*
 * Holds one service order entry: discounts, amount, pay_amount and deposit as text, int fields
 * including status, is_pay, is_skip and is_group, and a nested ServiceBean with the provider's
 * name and avatar. None of the fields has a setter, so values stay at Java defaults unless
 * assigned from outside this class's methods.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    private int id;
    private String discounts;
    private String amount;
    /**
     * amount, pay_amount and deposit are separate strings; this class derives none of them from
     * the others.
     */
    private String pay_amount;
    private String deposit;
    private int is_pay;
    private int is_skip;
    private ServiceBean service;
    private int is_group;
    private String title;
    private String created_at;
    private int status;
    private String demand_url;

    public int getId() {
        return id;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public ServiceBean getService() {
        return service;
    }

    public int getIs_group() {
        return is_group;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public String getDemand_url() {
        return demand_url;
    }

    /**
     * Holds just provider_name and provider_avatar; it is a separate type from the ServiceBean
     * classes nested in other beans.
     */
    public static class ServiceBean implements Serializable {
        private String provider_name;
        private String provider_avatar;

        public String getProvider_name() {
            return provider_name;
        }

        public String getProvider_avatar() {
            return provider_avatar;
        }
    }
}

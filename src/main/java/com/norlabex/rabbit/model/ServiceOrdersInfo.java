/*
 * Holds one service order's full record: an sn string, text amount fields, int status and flags, a
 * project_id, a nested ServiceBean with the provider's name, id, telephone and avatar, and a list
 * of OperateBean entries. Within this file, only OperateBean has a setter, setType, so each
 * entry's type can change after creation while the outer fields keep what they were given or their
 * Java defaults. Both nested classes are static and Serializable, so the order serializes together
 * with its entries.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ServiceOrdersInfo implements Serializable {

    /**
     * getOperate returns this list itself, not a copy; it is null until assigned.
     */
    private List<OperateBean> operate;
    private int status;
    private String title;
    private String sn;
    private String amount;
    private String deposit;
    private ServiceBean service;
    private int id;
    private String demand_url;
    private String pay_amount;
    private int project_id;
    private int is_pay;
    private int is_skip;
    private String discounts;

    public List<OperateBean> getOperate() {
        return operate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSn() {
        return sn;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeposit() {
        return deposit;
    }

    public ServiceBean getService() {
        return service;
    }

    public int getId() {
        return id;
    }

    public String getDemand_url() {
        return demand_url;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getProject_id() {
        return project_id;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getIs_skip() {
        return is_skip;
    }

    public String getDiscounts() {
        return discounts;
    }

    public static class OperateBean implements Serializable {
        private int type;
        private String content;
        private String date;
        private String time;

        public int getType() {
            return type;
        }

        /**
         * Overwrites type with no range check; any int is accepted.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Carries telephone and id in addition to the name and avatar held by
     * ServiceModel.ServiceBean.
     */
    public static class ServiceBean implements Serializable {
        private String provider_name;
        private int id;
        private String telephone;
        private String provider_avatar;

        public String getProvider_name() {
            return provider_name;
        }

        public int getId() {
            return id;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvider_avatar() {
            return provider_avatar;
        }
    }
}

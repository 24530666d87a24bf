/*
 * Read-only detail record: goods, sku and buying identifiers, item text, price and freight
 * Strings, timing text, int status fields, ShareData and a list of UserBean entries that each pair
 * an int u_id with an avatar.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean implements Serializable {

    private String goods_id;
    /**
     * sku_id is an int here, unlike the String sku_id in GroupDetail.
     */
    private int sku_id;
    private String buying_id;
    private String sn_buying;
    private String name;
    private String cover;
    private String attr;
    private String company_name;
    private String new_price;
    private String cost_price;
    private String freight;
    /**
     * created_at and last_time are raw Strings; any elapsed or remaining time must be parsed by
     * the caller.
     */
    private String created_at;
    private String last_time;
    /**
     * group_number stands alone; nothing here checks it against the size of the user list.
     */
    private int group_number;
    private int is_type;
    /**
     * is_owner, pay_status and status are ints with no values defined here; unset ones read 0.
     */
    private int is_owner;
    private int pay_status;
    private int status;
    private ShareData share_data;
    private List<UserBean> user;

    public String getGoods_id() {
        return goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getBuying_id() {
        return buying_id;
    }

    public String getSn_buying() {
        return sn_buying;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAttr() {
        return attr;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getNew_price() {
        return new_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getFreight() {
        return freight;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLast_time() {
        return last_time;
    }

    public int getGroup_number() {
        return group_number;
    }

    public int getIs_type() {
        return is_type;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getStatus() {
        return status;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * One entry of the user list; avatar is null if never populated.
     */
    public static class UserBean implements Serializable {

        private int u_id;
        private String avatar;

        public int getU_id() {
            return u_id;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

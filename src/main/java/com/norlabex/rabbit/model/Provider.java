/*
 * Holds one provider's listing data: scalar fields, lists of strings and a nested ServiceBean, all
 * read back through getters. Most fields have no setter in this class, so they keep Java defaults,
 * 0 or null, unless assigned from outside its methods; only cate_name and cate_id can be set here.
 * Both Provider and ServiceBean implement Serializable, so a Provider can pass through Java
 * serialization together with its nested service.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class Provider implements Serializable {

    private int is_assure;
    private int id;
    /**
     * Nested value; a Provider serializes only if this object does too, which holds because
     * ServiceBean implements Serializable.
     */
    private ServiceBean service;
    private String provider_avatar;
    private String provider_name;
    private int is_bond;
    private String city_name;
    private String start_level;
    private String deal_amount;
    private String comment_ratio;
    private List<String> tag;
    private String digest;
    private List<String> cate_name;
    private int cate_id;

    public int getIs_assure() {
        return is_assure;
    }

    public int getId() {
        return id;
    }

    public ServiceBean getService() {
        return service;
    }

    public String getProvider_avatar() {
        return provider_avatar;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public int getIs_bond() {
        return is_bond;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getStart_level() {
        return start_level;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public String getComment_ratio() {
        return comment_ratio;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this
     * Provider.
     */
    public List<String> getTag() {
        return tag;
    }

    public String getDigest() {
        return digest;
    }

    public List<String> getCate_name() {
        return cate_name;
    }

    /**
     * Stores the given list reference as is, without copying it; a null argument is accepted and
     * replaces the current list.
     */
    public void setCate_name(List<String> cate_name) {
        this.cate_name = cate_name;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public static class ServiceBean implements Serializable {
        private String cover;
        private String title;
        private List<String> tag;
        private int id;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTag() {
            return tag;
        }

        public int getId() {
            return id;
        }
    }
}

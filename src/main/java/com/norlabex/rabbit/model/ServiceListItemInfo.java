/*
 * Wraps a list of DataBean entries, each with a provider's avatar, name, int id and int is_bond.
 * getData returns the stored list itself, so edits through it change this object, and it is null
 * until assigned.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ServiceListItemInfo implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String provider_avatar;
        private String provider_name;
        private int id;
        private int is_bond;

        public String getProvider_avatar() {
            return provider_avatar;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public int getId() {
            return id;
        }

        public int getIs_bond() {
            return is_bond;
        }
    }
}

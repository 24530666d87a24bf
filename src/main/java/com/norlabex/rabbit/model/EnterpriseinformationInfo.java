/*
 * Holds a single DataBean of company-related text; unlike most wrappers in this package it has no
 * code or msg field.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class EnterpriseinformationInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All five fields are Strings with no validation, and a DataBean that was never populated
     * returns null for each.
     */
    public static class DataBean implements Serializable {

        private String busin_user;
        private String name;
        private String position;
        private String company_name;
        private String bus_license;

        public String getBusin_user() {
            return busin_user;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getBus_license() {
            return bus_license;
        }
    }
}

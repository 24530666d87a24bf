/*
 * Holds an int response code and a DataBean that groups an OwnBean, a ServiceBean and a ShareData
 * object. Every class here exposes only getters over private fields, so all values come from
 * whatever populates the object, and missing nested parts read as null. OwnBean and ServiceBean
 * share several field names (type, name, service_name, mobile, card_face, card_side, power) but
 * are separate classes with no common parent, so code reading one cannot treat it as the other.
 * Both nested beans implement Serializable, so the whole graph can be serialized as long as
 * ShareData can be too.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class EnterpriseinInfo implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * own, service and share_data are each null unless populated, so check each before reading its
     * fields.
     */
    public static class DataBean implements Serializable {

        private OwnBean own;
        private ServiceBean service;
        /**
         * Serializing a DataBean also serializes share_data, so its type must be serializable or
         * serialization fails.
         */
        private ShareData share_data;

        public OwnBean getOwn() {
            return own;
        }

        public ServiceBean getService() {
            return service;
        }

        public ShareData getShare_data() {
            return share_data;
        }

        /**
         * Has no id field, unlike ServiceBean; power and the card fields are plain Strings whose
         * format nothing here checks.
         */
        public static class OwnBean implements Serializable {

            private int type;
            private String name;
            private String service_name;
            private String mobile;
            private String card_face;
            private String card_side;
            private String power;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getService_name() {
                return service_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCard_face() {
                return card_face;
            }

            public String getCard_side() {
                return card_side;
            }

            public String getPower() {
                return power;
            }
        }

        /**
         * Adds id, company_name, bus_license and other_data to the fields it shares with OwnBean;
         * all text fields are unvalidated Strings and unset ints read 0.
         */
        public static class ServiceBean implements Serializable {

            private int id;
            private int type;
            private String company_name;
            private String name;
            private String service_name;
            private String mobile;
            private String bus_license;
            private String card_side;
            private String card_face;
            private String other_data;
            private String power;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getName() {
                return name;
            }

            public String getService_name() {
                return service_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBus_license() {
                return bus_license;
            }

            public String getCard_side() {
                return card_side;
            }

            public String getCard_face() {
                return card_face;
            }

            public String getOther_data() {
                return other_data;
            }

            public String getPower() {
                return power;
            }
        }
    }
}

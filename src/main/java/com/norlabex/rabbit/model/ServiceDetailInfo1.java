/*
 * Wraps a single nested ServiceBean that holds a service's fields together with its provider's id,
 * name, avatar, tag, start_level and is_bond. The outer class holds nothing else, so callers read
 * every value through getService(), which returns null until service is assigned from outside this
 * class's methods.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ServiceDetailInfo1 implements Serializable {

    private ServiceBean service;

    public ServiceBean getService() {
        return service;
    }

    /**
     * A separate type from the other nested ServiceBean classes here; tag is one String, and
     * deal_amount and start_level are text that this class does not parse.
     */
    public static class ServiceBean implements Serializable {
        private int id;
        private int provider_id;
        private String title;
        private String image_path;
        private String deal_amount;
        private String content;
        private String provider_name;
        private String provider_avatar;
        private String tag;
        private String start_level;
        private int is_bond;

        public int getId() {
            return id;
        }

        public int getProvider_id() {
            return provider_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getDeal_amount() {
            return deal_amount;
        }

        public String getContent() {
            return content;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public String getProvider_avatar() {
            return provider_avatar;
        }

        public String getTag() {
            return tag;
        }

        public String getStart_level() {
            return start_level;
        }

        public int getIs_bond() {
            return is_bond;
        }
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ServiceDetailInfo1 implements Serializable {

    private ServiceBean service;

    public ServiceBean getService() {
        return service;
    }

    public static class ServiceBean implements Serializable {
        private String provider_name;
        private String tag;

        public String getProvider_name() {
            return provider_name;
        }

        public String getTag() {
            return tag;
        }
    }
}

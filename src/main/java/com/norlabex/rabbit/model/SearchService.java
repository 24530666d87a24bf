/*
 * Holds one search result for a service: price, score and comment as text, buy_number as an int, a
 * tag list and a nested ServiceBean. That nested ServiceBean holds only city_name and
 * provider_name and is a different type from Provider.ServiceBean despite the shared simple name.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class SearchService implements Serializable {

    private int id;
    private String cover;
    private String title;
    private String price;
    private int buy_number;
    private String score;
    private String comment;
    private ServiceBean service;
    private List<String> tag;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getBuy_number() {
        return buy_number;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public ServiceBean getService() {
        return service;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Static and Serializable, so a SearchService serializes with it attached; outside code has to
     * name it SearchService.ServiceBean to tell it apart from the other nested ServiceBean
     * classes.
     */
    public static class ServiceBean implements Serializable {
        private String city_name;
        private String provider_name;

        public String getCity_name() {
            return city_name;
        }

        public String getProvider_name() {
            return provider_name;
        }
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response with a msg and a list of DataBean entries, each tying an id and a city_id
 * to a name, an images string and an int number.
 */
public class BannerCity implements Serializable {

    /**
     * Unlike several other responses here, this one declares no code field, only msg and data.
     */
    private String msg;
    /**
     * Null when unset, so reading entries needs a null check first.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private int city_id;
        private String name;
        private String images;
        private int number;

        public int getId() {
            return id;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public int getNumber() {
            return number;
        }
    }
}

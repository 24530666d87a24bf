package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only serializable record with an id, title, amount, category id and name, city id and name,
 * mobile, created and updated times, an int status, a state string, an image list and a
 * ManagerBean. The manager holds an id, a name, a position, an avatar and a list of category
 * names.
 */
public class DemandInfo implements Serializable {

    private int id;
    private String title;
    private String amount;
    /**
     * cate_id is a String while id and city_id are ints, so comparing cate_id with an int needs a
     * conversion.
     */
    private String cate_id;
    private String cate_name;
    private int city_id;
    private String city_name;
    private String mobile;
    private String created_at;
    private String updated_at;
    /**
     * status and state are separate fields; nothing here derives one from the other.
     */
    private int status;
    private String state;
    private List<String> images;
    /**
     * manager is null when unset, so getManager().getName() needs a check first.
     */
    private ManagerBean manager;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public List<String> getImages() {
        return images;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public static class ManagerBean implements Serializable {

        private int id;
        private String name;
        private String position;
        private String avatar;
        /**
         * Here cate_name is a list of strings, whereas the outer cate_name is a single String.
         */
        private List<String> cate_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getCate_name() {
            return cate_name;
        }
    }
}

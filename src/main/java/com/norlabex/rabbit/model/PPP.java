/*
 * Read-only provider card: name, avatar, an integer assurance flag, a list of category names and a
 * level kept as text. The category list is returned as the same object, so edits made through the
 * getter change this bean.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class PPP implements Serializable {

    private String provider_name;
    private int is_assure;
    private List<String> cate_name;
    private String start_level;
    private String provider_avatar;

    public String getProvider_name() {
        return provider_name;
    }

    public int getIs_assure() {
        return is_assure;
    }

    public List<String> getCate_name() {
        return cate_name;
    }

    public String getStart_level() {
        return start_level;
    }

    public String getProvider_avatar() {
        return provider_avatar;
    }
}

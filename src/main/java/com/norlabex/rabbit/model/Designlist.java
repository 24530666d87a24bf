package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only list entry with an id, a title and three String picture references; nothing in the
 * class assigns its fields, so unset ones read 0 or null.
 */
public class Designlist implements Serializable {

    private int id;
    private String title;
    private String icon;
    private String image;
    private String provider_avatar;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getProvider_avatar() {
        return provider_avatar;
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable record of an image string and a url, with int location_type and is_show
 * values that read 0 when unset.
 */
public class Advert implements Serializable {

    private String image;
    private String url;
    private int location_type;
    private int is_show;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getLocation_type() {
        return location_type;
    }

    public int getIs_show() {
        return is_show;
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable entry carrying two image strings, images and image_path, a url, and int
 * location_type and goods_id values that are both 0 when unset.
 */
public class BannerBean implements Serializable {

    private String images;
    private String image_path;
    private String url;
    private int location_type;
    private int goods_id;

    public String getImages() {
        return images;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getUrl() {
        return url;
    }

    public int getLocation_type() {
        return location_type;
    }

    public int getGoods_id() {
        return goods_id;
    }
}

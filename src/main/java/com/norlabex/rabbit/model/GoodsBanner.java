/*
 * One banner item with an int type, an image reference and a video reference; type is the only
 * field that can be changed.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class GoodsBanner implements Serializable {

    private int type;
    private String img_url;
    private String mov_url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMov_url() {
        return mov_url;
    }
}

/*
 * Holds a banner's img and url strings with an int url_type, each readable through a getter only.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SecondLevelBannerBean implements Serializable {

    private String img;
    private int url_type;
    private String url;

    public String getImg() {
        return img;
    }

    public int getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }
}

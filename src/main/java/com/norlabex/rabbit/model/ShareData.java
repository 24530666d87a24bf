/*
 * Holds share content as five strings, url, title, desc, wx_shop_detail and img, each with a
 * getter only; ProviderDetail and ServiceDetailInfo each hold one.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShareData implements Serializable {

    private String url;
    private String title;
    private String desc;
    private String wx_shop_detail;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getWx_shop_detail() {
        return wx_shop_detail;
    }

    public String getImg() {
        return img;
    }
}

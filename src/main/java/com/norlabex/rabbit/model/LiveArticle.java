/*
 * Serializable article item with payment flags, ids, text and image fields. Only title has a
 * setter, so it is the one field callers can change after the object is filled. id is a String
 * while live_id is an int, so comparing the two needs a conversion.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LiveArticle implements Serializable {

    /**
     * pay_status, is_free and type are ints that read as 0 when unset.
     */
    private int pay_status;
    private int is_free;
    private String url;
    private String id;
    private int live_id;
    private String title;
    private String pv;
    private String digest;
    private String image;
    private String url_address;
    private String desc;
    private int type;
    private String chapter_title;
    private String cover;

    public int getPay_status() {
        return pay_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPv() {
        return pv;
    }

    public String getDigest() {
        return digest;
    }

    public String getImage() {
        return image;
    }

    public String getUrl_address() {
        return url_address;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getCover() {
        return cover;
    }
}

/*
 * Comment record whose author, text and ids are read-only, while the like count and like flag have
 * setters so an existing comment can be changed in place.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MovieComment implements Serializable {

    private String u_avatar;
    private String u_name;
    private String content;
    private int like_total;
    private int is_like;
    private int uid;
    private int id;

    public String getU_avatar() {
        return u_avatar;
    }

    public String getU_name() {
        return u_name;
    }

    public String getContent() {
        return content;
    }

    public int getLike_total() {
        return like_total;
    }

    /**
     * No range check: any int, including a negative one, is stored as given.
     */
    public void setLike_total(int like_total) {
        this.like_total = like_total;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Independent of setLike_total; changing one does not adjust the other.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }
}

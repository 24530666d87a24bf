/*
 * Read-only details of one media item with its counters, author data and a nested DataBean for
 * title and cover. Only mov_u_like can be changed after the object is filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MovieInfo implements Serializable {

    private String url;
    private String group_name;
    private String name;
    private int uid;
    private int comment_total;
    private int like_total;
    private int is_like;
    private int mov_u_like;
    private String avatar;
    private String u_name;
    private int goods_id;
    /**
     * Nested title and cover object; it stays null unless filled from outside, so callers of
     * getData must allow for null.
     */
    private DataBean data;
    private int share_total;
    private int service_id;

    public String getUrl() {
        return url;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getName() {
        return name;
    }

    public int getUid() {
        return uid;
    }

    public int getComment_total() {
        return comment_total;
    }

    public int getLike_total() {
        return like_total;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getMov_u_like() {
        return mov_u_like;
    }

    /**
     * The only mutator in the class; every other field keeps whatever value it was given when the
     * object was filled.
     */
    public void setMov_u_like(int mov_u_like) {
        this.mov_u_like = mov_u_like;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getU_name() {
        return u_name;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getShare_total() {
        return share_total;
    }

    public int getService_id() {
        return service_id;
    }

    /**
     * Static nested, so it needs no MovieInfo instance and is serialized along with the outer data
     * field.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String cover;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}

/*
 * List item for a media grid that mixes private fields behind accessors with public fields
 * (is_like, userInfo, like_total, sort) that callers may read or write directly. Several values
 * are settable so an item can be built or patched locally, while thumbnail size, uid and group id
 * stay read-only.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MovieListBean implements Serializable {

    private int id;
    private String url;
    private String thumb_img;
    /**
     * Boolean like state kept apart from the integer is_like; the class does not keep the two in
     * step.
     */
    private boolean dianzan;
    private String path;
    /**
     * Public with a setter but no getter, so readers go through the field itself.
     */
    public int is_like;
    /**
     * Width and height are both 0 when never filled, which matters to any ratio taken from them.
     */
    private int thumb_img_height;
    private int thumb_img_width;
    private String name;
    private int uid;
    public UserInfoBean userInfo;
    public int like_total;
    private int mov_u_like;
    /**
     * Public with no accessors; only code outside this class reads or writes it.
     */
    public int sort;
    private String group_id;
    /**
     * Write-only here: a setter exists, but nothing in the class returns the value.
     */
    private String cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public boolean isDianzan() {
        return dianzan;
    }

    public void setDianzan(boolean dianzan) {
        this.dianzan = dianzan;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getThumb_img_height() {
        return thumb_img_height;
    }

    public int getThumb_img_width() {
        return thumb_img_width;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public int getLike_total() {
        return like_total;
    }

    public void setLike_total(int like_total) {
        this.like_total = like_total;
    }

    public int getMov_u_like() {
        return mov_u_like;
    }

    public void setMov_u_like(int mov_u_like) {
        this.mov_u_like = mov_u_like;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Author name and avatar, reached through the public userInfo field; when that field is null,
     * neither getter can be reached.
     */
    public static class UserInfoBean implements Serializable {
        private String nick_name;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

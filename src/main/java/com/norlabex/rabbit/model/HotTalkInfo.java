/*
 * Serializable post record that nests its author (UserBean), media entries (UrlBean), a linked Hot
 * item with its own Url list, and a ShareData. Most fields are read-only, but fig, is_like,
 * is_follow, like_total and comment_total have setters, so a screen can update them in place after
 * a user action without reloading the record. Ints left unset read as 0, and lists and nested
 * objects read as null, so callers must check them before iterating or dereferencing.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class HotTalkInfo implements Serializable {

    private int id;
    private int user_id;
    private String content;
    private String address;
    private String time;
    private int fig;
    private int is_good;
    private int is_like;
    private int is_follow;
    private int like_total;
    private int comment_total;
    private int share_total;
    private List<String> topic;
    private List<UrlBean> url;
    private UserBean user;
    private Hot hot;
    /**
     * Java serialization writes this object as well, so ShareData must be Serializable whenever
     * this field is non-null.
     */
    private ShareData share_data;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public int getFig() {
        return fig;
    }

    public void setFig(int fig) {
        this.fig = fig;
    }

    public int getIs_good() {
        return is_good;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getLike_total() {
        return like_total;
    }

    /**
     * Stores the given number as is and does not derive it from is_like, so callers keep the two
     * in step themselves, for example by raising it from 4 to 5 in the same step that changes
     * is_like.
     */
    public void setLike_total(int like_total) {
        this.like_total = like_total;
    }

    public int getComment_total() {
        return comment_total;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public int getShare_total() {
        return share_total;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object; it is null when no topics were filled.
     */
    public List<String> getTopic() {
        return topic;
    }

    public List<UrlBean> getUrl() {
        return url;
    }

    public UserBean getUser() {
        return user;
    }

    public Hot getHot() {
        return hot;
    }

    public ShareData getShare_data() {
        return share_data;
    }

    public static class UrlBean implements Serializable {

        private int type;
        private String urls;
        private String thumb_img;

        public int getType() {
            return type;
        }

        public String getUrls() {
            return urls;
        }

        public String getThumb_img() {
            return thumb_img;
        }
    }

    public static class UserBean implements Serializable {

        private String id;
        private String nick_name;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class Hot implements Serializable {

        private int id;
        private String content;
        private List<Url> url;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<Url> getUrl() {
            return url;
        }
    }

    /**
     * Element type of Hot's url list; it has type and urls like UrlBean but no thumb_img, and the
     * two are separate types.
     */
    public static class Url implements Serializable {

        private int type;
        private String urls;

        public int getType() {
            return type;
        }

        public String getUrls() {
            return urls;
        }
    }
}

package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable response wrapping one DataBean: an item with a title, content, nick_name and
 * created_at, int counts for pv, likes and comments, an is_like value, and a ShareData object.
 * Only is_like and comment_total can be changed in place.
 */
public class ClassonInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String content;
        private String nick_name;
        private String created_at;
        private int pv;
        private int like_total;
        private int is_like;
        private int comment_total;
        /**
         * Serializing DataBean also serializes share_data, so the ShareData instance must be
         * serializable at run time or writing fails with NotSerializableException.
         */
        private ShareData share_data;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPv() {
            return pv;
        }

        public int getLike_total() {
            return like_total;
        }

        public int getIs_like() {
            return is_like;
        }

        /**
         * is_like can be changed in place, but like_total has no setter, so changing is_like here
         * leaves the like count as it was.
         */
        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getComment_total() {
            return comment_total;
        }

        /**
         * comment_total can be set directly; for example, setComment_total(getComment_total() + 1)
         * turns 4 into 5 without reloading the item.
         */
        public void setComment_total(int comment_total) {
            this.comment_total = comment_total;
        }

        public ShareData getShare_data() {
            return share_data;
        }
    }
}

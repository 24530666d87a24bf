package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable response holding a list of DataBean entries. Each entry carries an id, content, a
 * time, like and comment counts, an is_like value, a UserBean with nick_name and avatar, and a
 * list of CommentBean items, each a nick_name and content.
 */
public class CommentInfo1 implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String content;
        private String time;
        private int like_total;
        private int is_like;
        /**
         * comment_total has no setter and is stored apart from the comment list, so its value need
         * not equal comment.size().
         */
        private int comment_total;
        private UserBean user;
        /**
         * Null when unset; getComment returns the field itself, not a copy.
         */
        private List<CommentBean> comment;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getLike_total() {
            return like_total;
        }

        /**
         * Both like_total and is_like have setters, so an entry's count and state can be updated
         * together in place; for example, setLike_total(7 + 1) turns 7 into 8.
         */
        public void setLike_total(int like_total) {
            this.like_total = like_total;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getComment_total() {
            return comment_total;
        }

        public UserBean getUser() {
            return user;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class UserBean implements Serializable {

            private String nick_name;
            private String avatar;

            public String getNick_name() {
                return nick_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class CommentBean implements Serializable {

            private String nick_name;
            private String content;

            public String getNick_name() {
                return nick_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

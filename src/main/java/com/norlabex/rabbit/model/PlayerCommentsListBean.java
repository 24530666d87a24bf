/*
 * Page of comments: a list of ListBean entries plus an integer number stored apart from the list,
 * so it need not match the list size. Each entry is read-only except like and enjoy, which have
 * setters so an entry can be updated in place.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class PlayerCommentsListBean implements Serializable {

    private List<ListBean> list;
    private int number;

    public List<ListBean> getList() {
        return list;
    }

    public int getNumber() {
        return number;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String nike_name;
        private String content;
        private String created_at;
        private int like;
        private int enjoy;
        private int id;

        public String getAvatar() {
            return avatar;
        }

        public String getNike_name() {
            return nike_name;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getLike() {
            return like;
        }

        /**
         * Stores any int given; keeping like and enjoy consistent with each other is left to the
         * caller.
         */
        public void setLike(int like) {
            this.like = like;
        }

        public int getEnjoy() {
            return enjoy;
        }

        public void setEnjoy(int enjoy) {
            this.enjoy = enjoy;
        }

        public int getId() {
            return id;
        }
    }
}

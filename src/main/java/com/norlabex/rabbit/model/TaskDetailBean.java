/*
 * The outer class only groups nested types. DataBean holds one task with id, title, username,
 * content, created_at, end_time, finish_time, an int status, the string lists execute and copy, a
 * list of UrlBeans and a list of CommentBean. The times are strings. Each list getter returns the
 * stored list, which is null when unset.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class TaskDetailBean implements Serializable {

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String username;
        private String created_at;
        private String end_time;
        private String content;
        private int status;
        private String finish_time;
        /**
         * The fully qualified type names the same nested UrlBeans declared below.
         */
        private List<TaskDetailBean.DataBean.UrlBeans> url;
        private List<String> execute;
        private List<String> copy;
        private List<CommentBean> comment;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public List<TaskDetailBean.DataBean.UrlBeans> getUrl() {
            return url;
        }

        public List<String> getExecute() {
            return execute;
        }

        public List<String> getCopy() {
            return copy;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * Pairs nick_name with content and is read-only.
         */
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

        /**
         * One entry with an int type and a urls string. Unlike the other nested beans it has
         * setters, so entries can be built or changed in code.
         */
        public static class UrlBeans implements Serializable {
            private int type;
            private String urls;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrls() {
                return urls;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }
        }
    }
}

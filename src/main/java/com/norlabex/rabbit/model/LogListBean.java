/*
 * Nested holder for two kinds of log entries, visit and work, under DataBean. The outer class has
 * no fields, so a LogListBean instance holds nothing, and DataBean has to be created or read
 * directly. Each entry kind carries its own avatar, title, created_at, address and id, plus a
 * media list and a comment list. The visit and work media and comment classes have the same fields
 * but are distinct types that cannot be mixed between the two lists. Only the media classes have
 * setters, so media items can be edited in place while everything else stays as filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class LogListBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Both lists are null until filled, and getVisit and getWork return them as stored, so a
         * caller's changes alter this object.
         */
        private List<LogListBean.DataBean.VisitBean> visit;
        private List<LogListBean.DataBean.WorkBean> work;

        public List<LogListBean.DataBean.VisitBean> getVisit() {
            return visit;
        }

        public List<LogListBean.DataBean.WorkBean> getWork() {
            return work;
        }

        /**
         * A visit entry with result, object and content strings; created_at stays a raw string
         * with no date parsing, and id reads as 0 when unset.
         */
        public static class VisitBean implements Serializable {
            private String avatar;
            private String title;
            private String result;
            private String object;
            private String content;
            private String created_at;
            private String address;
            private List<LogListBean.DataBean.VisitBean.UrlBeanX> url;
            private List<LogListBean.DataBean.VisitBean.CommentBeanX> comment;
            private int id;

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getResult() {
                return result;
            }

            public String getObject() {
                return object;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getAddress() {
                return address;
            }

            public List<LogListBean.DataBean.VisitBean.UrlBeanX> getUrl() {
                return url;
            }

            public List<LogListBean.DataBean.VisitBean.CommentBeanX> getComment() {
                return comment;
            }

            public int getId() {
                return id;
            }

            /**
             * Read-only nick_name and content pair; it has the same fields as WorkBean.CommentBean
             * but is a separate type.
             */
            public static class CommentBeanX implements Serializable {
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
             * Media item of a visit entry: type is an int and urls is a single string, and both
             * setters let code build or change items in place.
             */
            public static class UrlBeanX implements Serializable {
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

        /**
         * A work entry: finish_work, unfinish_work and help_work are three separate strings,
         * created_at is a raw string, and id reads as 0 when unset.
         */
        public static class WorkBean implements Serializable {
            private String avatar;
            private String title;
            private String finish_work;
            private String unfinish_work;
            private String help_work;
            private String created_at;
            private String address;
            private List<LogListBean.DataBean.WorkBean.UrlBean> url;
            /**
             * Null when unset, so check it before iterating.
             */
            private List<LogListBean.DataBean.WorkBean.CommentBean> comment;
            private int id;

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getFinish_work() {
                return finish_work;
            }

            public String getUnfinish_work() {
                return unfinish_work;
            }

            public String getHelp_work() {
                return help_work;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getAddress() {
                return address;
            }

            public List<LogListBean.DataBean.WorkBean.UrlBean> getUrl() {
                return url;
            }

            public List<LogListBean.DataBean.WorkBean.CommentBean> getComment() {
                return comment;
            }

            public int getId() {
                return id;
            }

            /**
             * Read-only nick_name and content pair for work entries; it matches
             * VisitBean.CommentBeanX field for field.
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
             * Media item for work entries with a settable int type and urls string. It has the
             * same layout as VisitBean.UrlBeanX but is a separate type, so converting between them
             * means copying both fields.
             */
            public static class UrlBean implements Serializable {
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
}

/*
 * Holds one comment entry with content, time, url and an int like, plus two nested beans:
 * ObjectBean, whose fields match RabbitMyCollectionBean except that url sits on this outer bean
 * instead, and UserBean with avatar and nick_name. Both nested classes are static and
 * Serializable, so they are created without an outer instance and serialize along with it.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RabbitMyCommentBean implements Serializable {

    /**
     * Null until assigned from outside this class, since no setter exists.
     */
    private ObjectBean object;
    private String url;
    private UserBean user;
    private String time;
    private int like;
    private String content;

    public ObjectBean getObject() {
        return object;
    }

    public String getUrl() {
        return url;
    }

    public UserBean getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }

    public int getLike() {
        return like;
    }

    public String getContent() {
        return content;
    }

    /**
     * Mirrors RabbitMyCollectionBean minus url, but shares no type with it, so a field change in
     * one is not reflected in the other.
     */
    public static class ObjectBean implements Serializable {
        private int type;
        private int pay_status;
        private int is_free;
        private int id;
        private String cover;
        private String title;
        private String desc;
        private String pv;

        public int getType() {
            return type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getIs_free() {
            return is_free;
        }

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPv() {
            return pv;
        }
    }

    /**
     * Holds only the avatar and nick_name strings for the entry's user.
     */
    public static class UserBean implements Serializable {
        private String avatar;
        private String nick_name;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}

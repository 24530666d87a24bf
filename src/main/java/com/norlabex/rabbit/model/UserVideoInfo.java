/*
 * A user's video profile: avatar, nick_name, mobile, an int mov_u_like, and like_total, fans_total
 * and follow_total as strings. works_list and like_list share the UserVideoList type, and each may
 * be null. The videos come from each list's getList().
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class UserVideoInfo implements Serializable {

    private int mov_u_like;
    private String avatar;
    private String nick_name;
    private String like_total;
    private String fans_total;
    private String follow_total;
    private String mobile;
    private UserVideoList works_list;
    private UserVideoList like_list;

    public int getMov_u_like() {
        return mov_u_like;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLike_total() {
        return like_total;
    }

    public String getFans_total() {
        return fans_total;
    }

    public String getFollow_total() {
        return follow_total;
    }

    public String getMobile() {
        return mobile;
    }

    public UserVideoList getWorks_list() {
        return works_list;
    }

    public UserVideoList getLike_list() {
        return like_list;
    }
}

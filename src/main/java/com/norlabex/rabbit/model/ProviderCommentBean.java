/*
 * Holds one comment with user name, creation time, content, an int start_level, avatar and a list
 * of ImagesBean entries, all read through getters.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ProviderCommentBean implements Serializable {

    private String user_name;
    private String created_at;
    private String content;
    private int start_level;
    private String avatar;
    private List<ImagesBean> images;

    public String getUser_name() {
        return user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public int getStart_level() {
        return start_level;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Declares no fields, so each entry in images carries no data of its own.
     */
    public static class ImagesBean implements Serializable {
    }
}

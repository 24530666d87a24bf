/*
 * Read-only summary with a name, avatar, a cate_name string list, digest, position and an int id;
 * the list is null when absent, and id reads as 0 when unset.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ManagerListBean implements Serializable {

    private String name;
    private String avatar;
    private List<String> cate_name;
    private String digest;
    private String position;
    private int id;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getCate_name() {
        return cate_name;
    }

    public String getDigest() {
        return digest;
    }

    public String getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}

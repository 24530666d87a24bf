/*
 * One video entry with id, url, name and pv. pv is a string, and every field is read-only.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class UserVideo implements Serializable {

    private int id;
    private String url;
    private String pv;
    private String name;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPv() {
        return pv;
    }

    public String getName() {
        return name;
    }
}

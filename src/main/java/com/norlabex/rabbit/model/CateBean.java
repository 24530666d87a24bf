package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable entry of an id, a title and an icon string; the strings are null until
 * set.
 */
public class CateBean implements Serializable {

    private int id;
    private String title;
    private String icon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}

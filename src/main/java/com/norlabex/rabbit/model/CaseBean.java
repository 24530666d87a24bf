package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable record with an id, title, subtitle and two image strings, cover and
 * image_path; every String reads null and the id 0 until set.
 */
public class CaseBean implements Serializable {

    private int id;
    private String title;
    private String subtitle;
    private String cover;
    private String image_path;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getImage_path() {
        return image_path;
    }
}

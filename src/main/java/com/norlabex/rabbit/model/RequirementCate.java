/*
 * Holds one category entry: int location_type and id, plus name, url, icon, title, digest, color
 * and image strings. No setters exist, and color and the other strings are stored as text with no
 * format check in this class.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RequirementCate implements Serializable {

    private int location_type;
    private String name;
    private int id;
    private String url;
    private String icon;
    private String title;
    private String digest;
    private String color;
    private String image;

    public int getLocation_type() {
        return location_type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }
}

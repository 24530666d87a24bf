/*
 * Read-only serializable triple of an int id, an image string and a title; an unset id reads as 0.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LocalFeatureCate implements Serializable {

    private int id;
    private String image;
    private String title;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}

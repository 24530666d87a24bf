/*
 * Read-only course record with an image, title, id and pv, the last kept as text.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PlayerCourseDetails implements Serializable {

    private String image;
    private String title;
    private int id;
    private String pv;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getPv() {
        return pv;
    }
}

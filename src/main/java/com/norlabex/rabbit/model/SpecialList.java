/*
 * One special list entry with id, image, title and pv. pv is held as a string rather than a
 * number.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SpecialList implements Serializable {

    private int id;
    private String image;
    private String title;
    private String pv;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPv() {
        return pv;
    }
}

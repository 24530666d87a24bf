/*
 * Read-only record with a title, digest, image reference and an int location_type, the same field
 * name FatMessage carries.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Home implements Serializable {

    private String title;
    private String digest;
    private String image;
    private int location_type;

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getImage() {
        return image;
    }

    public int getLocation_type() {
        return location_type;
    }
}

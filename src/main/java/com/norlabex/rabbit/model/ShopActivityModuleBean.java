/*
 * A read-only record of one activity module's digest, color, images, title and id. color and
 * images are raw strings, so any parsing of them is left to the reader.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopActivityModuleBean implements Serializable {

    private String digest;
    private String color;
    private String images;
    private String title;
    private int id;

    public String getDigest() {
        return digest;
    }

    public String getColor() {
        return color;
    }

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}

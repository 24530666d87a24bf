/*
 * Read-only serializable record of an id, title, desc, images string and number. None of the
 * fields has a setter, so they are set only by deserialization or reflection, and unset ints read
 * as 0.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class HotShopFoodBean implements Serializable {

    private int id;
    private String title;
    private String desc;
    private String images;
    private int number;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImages() {
        return images;
    }

    public int getNumber() {
        return number;
    }
}

/*
 * Read-only list-entry record of id, title, description, image and two String values, price and
 * pv, which need parsing before any arithmetic; unset fields read as null or 0.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class teacherList implements Serializable {

    private int id;
    private String title;
    private String desc;
    private String price;
    private String pv;
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getPv() {
        return pv;
    }

    public String getImage() {
        return image;
    }
}

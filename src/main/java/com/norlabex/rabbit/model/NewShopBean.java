/*
 * Read-only listing record with an id, title, image, address, date, label list and measurements.
 * Area, build area and price are text rather than numbers, and unit is a separate string that
 * nothing here combines with price.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class NewShopBean implements Serializable {

    private int id;
    private String images;
    private String area;
    private String build_area;
    private String title;
    private String price;
    private String address;
    private String unit;
    private String date;
    /**
     * The getter hands back this same list object, so changes to it alter the bean.
     */
    private List<String> label;

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getArea() {
        return area;
    }

    public String getBuild_area() {
        return build_area;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getUnit() {
        return unit;
    }

    public String getDate() {
        return date;
    }

    public List<String> getLabel() {
        return label;
    }
}

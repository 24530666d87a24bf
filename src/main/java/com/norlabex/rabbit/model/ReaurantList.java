/*
 * Holds one list entry with int id and total, title, cover, range and address strings, and a list
 * of labels. getLabel returns the stored list, not a copy, so edits to it change this object.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class ReaurantList implements Serializable {

    private int id;
    private String title;
    private String cover;
    private int total;
    private String range;
    private String address;
    private List<String> label;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getTotal() {
        return total;
    }

    public String getRange() {
        return range;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getLabel() {
        return label;
    }
}

/*
 * A read-only pair of a title string and an int id.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class TodaySelectionTitleBean implements Serializable {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}

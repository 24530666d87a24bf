/*
 * A name with a selected flag. Both have setters, so option lists can be made and toggled in code,
 * and selected starts false.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class TextBean implements Serializable {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

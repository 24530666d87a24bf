/*
 * A name and a selected flag, both settable, so instances can be built and toggled in code.
 * selected starts false.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SortInfo implements Serializable {

    private boolean selected;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

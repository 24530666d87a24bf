package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable entry with a read-only id and name plus two independent writable booleans, selected
 * and check, both false until set; changing one never changes the other.
 */
public class CityBean implements Serializable {

    private int id;
    private String name;
    private boolean selected;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

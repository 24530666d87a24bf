package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * One selectable sku option with id, name, img, a string stock and a float price. selected is the
 * only writable field, so UI code can mark or clear an option on an existing instance. A new Sku
 * starts unselected.
 */
public class Sku implements Serializable {

    private boolean selected;
    private int id;
    private String img;
    private String stock;
    private float price;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getStock() {
        return stock;
    }

    public float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }
}

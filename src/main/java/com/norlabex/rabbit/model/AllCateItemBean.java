package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable named group of RequirementCate entries plus a writable selected flag that starts
 * false.
 */
public class AllCateItemBean implements Serializable {

    private String name;
    /**
     * Serializing this object also serializes each RequirementCate in the list, so that type must
     * be serializable at run time.
     */
    private List<RequirementCate> list;
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<RequirementCate> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

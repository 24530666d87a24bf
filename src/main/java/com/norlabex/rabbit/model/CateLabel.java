package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable label with an id, a name, a list of ChildBean entries (each an id and a name) and a
 * selected flag. Only name and selected have setters, so they are the values code can change after
 * loading.
 */
public class CateLabel implements Serializable {

    private int id;
    private String name;
    private List<ChildBean> child;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces the name in place; the child list and the id are left as they were.
     */
    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Starts false; setting it affects only this label, not its children.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ChildBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

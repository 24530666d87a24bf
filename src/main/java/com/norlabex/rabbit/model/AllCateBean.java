package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable group made of a title and a list of ListBean items, each with an id, a title and an
 * icon string. The selected flag is the only field with a setter and starts false, so it is the
 * one value code changes after the group is loaded.
 */
public class AllCateBean implements Serializable {

    private String title;
    /**
     * Null when never set; getList hands back the field itself, not a copy.
     */
    private List<ListBean> list;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private String icon;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}

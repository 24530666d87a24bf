/*
 * Selectable list entry built from an id, name and title. Selection and a time stamp are its only
 * mutable state, and the stamp drives sorting through compareTo.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class OrderBean implements Serializable, Comparable<OrderBean> {

    private boolean selected;
    private String name;
    /**
     * No getter: only setTime writes it and only compareTo reads it, so an unstamped item stays at
     * 0 and sorts after any item stamped with a positive time.
     */
    private long time;
    private int id;
    private String title;

    /**
     * Leaves selected false and time 0 until the setters are called.
     */
    public OrderBean(int id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The item stamped last comes first, so a clicked item moves to the top of the list.
     */
    @Override
    public int compareTo(OrderBean o) {
        // Long.compare avoids the overflow a subtraction could cause. For example, o.time 100
        // against time 200 gives -1, so this item sorts first.
        return Long.compare(o.time, time);
    }
}

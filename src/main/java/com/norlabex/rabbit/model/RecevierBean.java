/*
 * Holds an id, name and avator that only the constructor assigns.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RecevierBean implements Serializable {

    private int id;
    private String name;
    private String avator;

    /**
     * Takes avator, name, id, the reverse of field order; it is the only constructor.
     */
    public RecevierBean(String avator, String name, int id) {
        this.avator = avator;
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvator() {
        return avator;
    }
}

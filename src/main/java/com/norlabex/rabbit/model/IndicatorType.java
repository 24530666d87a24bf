/*
 * Mutable serializable pair of a name and an int type; both have setters, so an instance can be
 * built directly in code.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class IndicatorType implements Serializable {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A read-only name and icon pair. Both strings stay null until something outside this class sets
 * them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ShopCategory implements Serializable {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

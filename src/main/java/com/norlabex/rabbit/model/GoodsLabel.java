/*
 * Simple read-only id and name pair; unset values read 0 and null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class GoodsLabel implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

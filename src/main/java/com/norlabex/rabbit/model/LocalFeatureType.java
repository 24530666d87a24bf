/*
 * Holds two ints, food_type and type; food_type has a setter but no getter, so only type can be
 * read back from an instance.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LocalFeatureType implements Serializable {

    private int food_type;
    private int type;

    public void setFood_type(int food_type) {
        this.food_type = food_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Mutable pair of a type code and a city id, both ints with setters and 0 until set.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class PartmentType implements Serializable {

    private int type;
    private int cityId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}

/*
 * Read-only serializable record with a name, int id, address, logo image, cost amount, cuisine and
 * food type string. cost_amount is a String, so sums or comparisons need parsing, and unset
 * strings read as null.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class LocalFeature implements Serializable {

    private String name;
    private int id;
    private String address;
    private String logo_img;
    private String cost_amount;
    private String cuisine;
    private String food_type_str;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public String getCost_amount() {
        return cost_amount;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getFood_type_str() {
        return food_type_str;
    }
}

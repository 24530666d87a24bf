/*
 * Read-only serializable record of a postal address: an id, the consignee, a mobile number,
 * province, city, area, a street line and an is_default value.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Getters are the only methods, so nothing in the class changes a field; unset ints read 0 and
 * unset strings read null.
 */
public class Address implements Serializable {

    private int id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * is_default is kept as an int rather than a boolean, so callers compare it against a number,
     * and an unset value reads 0.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }
}

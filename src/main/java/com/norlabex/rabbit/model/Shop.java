/*
 * Holds one shop entry: avatar, company name, id, fans, start_level and an is_owner flag kept as
 * an int rather than a boolean. Nothing in this class assigns the fields, so a fresh instance
 * reads null or 0 until it is filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Shop implements Serializable {

    private String company_avatar;
    private String company_name;
    private int id;
    private int is_owner;
    private int fans;
    private int start_level;

    public String getCompany_avatar() {
        return company_avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getFans() {
        return fans;
    }

    public int getStart_level() {
        return start_level;
    }
}

/*
 * Read-only serializable record of nine string fields, from id and name through company_desc and
 * own_desc; even id is a String rather than a number. None of them has a setter, and any field not
 * filled reads as null, so display code must allow for missing values.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class InvestmentList implements Serializable {

    private String id;
    private String name;
    private String photo;
    private String position;
    private String company_name;
    private String label;
    private String address;
    private String company_desc;
    private String own_desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany_desc() {
        return company_desc;
    }

    public String getOwn_desc() {
        return own_desc;
    }
}

/*
 * Read-only list entry with the same fields as FinacingDetail minus sn, city_name and help_url,
 * plus an int id; FunDetail holds a list of these.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Financing implements Serializable {

    private int id;
    private String title;
    /**
     * amount is text, so sorting or summing requires parsing first.
     */
    private String amount;
    private String created_at;
    private String digest;
    private String industry;
    private String business_license;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDigest() {
        return digest;
    }

    public String getIndustry() {
        return industry;
    }

    public String getBusiness_license() {
        return business_license;
    }
}

/*
 * Detail record for one entry, including a help_url; every field is a String, even amount and
 * created_at, so numbers and dates need parsing by the caller.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class FinacingDetail implements Serializable {

    private String sn;
    private String title;
    private String amount;
    private String city_name;
    private String created_at;
    private String digest;
    private String industry;
    private String business_license;
    /**
     * Compared with Financing it adds sn, city_name and help_url and has no int id.
     */
    private String help_url;

    public String getSn() {
        return sn;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCity_name() {
        return city_name;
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

    public String getHelp_url() {
        return help_url;
    }
}

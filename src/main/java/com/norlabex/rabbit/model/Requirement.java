/*
 * Holds one requirement with many scalar fields, a list of labels, and text fields such as amount,
 * end_time and pv that this class neither parses nor checks. Only id has a setter, so a caller can
 * replace the id after creation while the other fields keep what they were given outside these
 * methods or their Java defaults.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class Requirement implements Serializable {

    private int id;
    private String cover;
    private String title;
    private String digest;
    private String pv;
    private int type;
    private int pay_status;
    private int is_free;
    private String url;
    private String desc;
    private String end_time;
    private String amount;
    private String city_name;
    private int status;
    private int is_agree;
    private List<String> label;
    private int is_owner;

    public int getId() {
        return id;
    }

    /**
     * Overwrites id with no check; any value, including 0 or a negative number, is accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getPv() {
        return pv;
    }

    public int getType() {
        return type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_agree() {
        return is_agree;
    }

    /**
     * Returns the stored label list itself; it is null if never assigned.
     */
    public List<String> getLabel() {
        return label;
    }

    public int getIs_owner() {
        return is_owner;
    }
}

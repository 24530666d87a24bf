package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Read-only serializable record: an id, title, cover, amount, city, remark, two tip strings, and
 * int score and status values, with unset ints reading 0.
 */
public class Demand implements Serializable {

    private int id;
    private String title;
    private String cover;
    /**
     * amount is a String, so sums or comparisons need it parsed first.
     */
    private String amount;
    private String city;
    private String remark;
    private String timetip;
    private String tip;
    private int score;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAmount() {
        return amount;
    }

    public String getCity() {
        return city;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimetip() {
        return timetip;
    }

    public String getTip() {
        return tip;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }
}

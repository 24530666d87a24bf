/*
 * Read-only summary of one plan entry: an integer id and status alongside text title, time, serial
 * string, cover and phone. Any of the strings may be null, since nothing here assigns them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MyPlan implements Serializable {

    private int id;
    private String title;
    private String time;
    private String sn;
    private int status;
    private String cover;
    private String phone;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getCover() {
        return cover;
    }

    public String getPhone() {
        return phone;
    }
}

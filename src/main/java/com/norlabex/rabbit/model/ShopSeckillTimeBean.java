package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * One time slot holding status, a long endtime, id, taskid and time. status is the only field with
 * a setter, so code can update it on an existing instance while the rest stay as received.
 */
public class ShopSeckillTimeBean implements Serializable {

    private int status;
    private long endtime;
    private int id;
    private String taskid;
    private String time;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTime() {
        return time;
    }
}

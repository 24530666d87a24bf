/*
 * Holds today_time and total_time as strings; this class does no parsing or arithmetic on them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RabbitStudyTimeBean implements Serializable {

    private String today_time;
    private String total_time;

    public String getToday_time() {
        return today_time;
    }

    public String getTotal_time() {
        return total_time;
    }
}

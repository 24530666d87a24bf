/*
 * Groups a date string with a list of RabbitStudyRecordBean2 entries; getList returns the stored
 * list itself, not a copy.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class RabbitStudyRecordBean implements Serializable {

    private String date;
    private List<RabbitStudyRecordBean2> list;

    public String getDate() {
        return date;
    }

    public List<RabbitStudyRecordBean2> getList() {
        return list;
    }
}

/*
 * Holds one study record entry plus two fields, showDate and dateString, which unlike the rest
 * have setters and so can be changed after creation.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class RabbitStudyRecordBean2 implements Serializable {

    /**
     * Defaults to false until setShowDate is called.
     */
    private boolean showDate;
    private String dateString;
    private String cover;
    private String title;
    private String desc;
    private String pv;
    private int type;
    private String url;
    /**
     * A String here, unlike the int id fields of the other shown beans.
     */
    private String id;

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPv() {
        return pv;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}

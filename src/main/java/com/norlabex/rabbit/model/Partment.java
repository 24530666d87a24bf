/*
 * Read-only place detail with title, digest, address, remarks, work time, logo, image list,
 * integer rating and an update time, with cost amount kept as text. All fields keep Java defaults
 * (null or 0) unless filled from outside, so a missing image list reads as null, not empty.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class Partment implements Serializable {

    private String cost_amount;
    private String digest;
    private String work_time;
    private String address;
    private String remarks;
    private String title;
    private List<String> imgs;
    private int ratings;
    private String logo_img;
    private String updated_at;

    public String getCost_amount() {
        return cost_amount;
    }

    public String getDigest() {
        return digest;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getAddress() {
        return address;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getRatings() {
        return ratings;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}

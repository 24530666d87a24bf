/*
 * Read-only record with name, address and work-time text, int cost_amount and start_level, a list
 * of image strings, and comment_list of FoodComment entries.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class FoodInfo implements Serializable {

    private String name;
    private String address;
    private String work_time;
    private String food_type_str;
    private int cost_amount;
    private int start_level;
    private List<String> imgs;
    /**
     * Returned as stored, so a caller that edits the list edits this object; null if never
     * populated.
     */
    private List<FoodComment> comment_list;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getFood_type_str() {
        return food_type_str;
    }

    public int getCost_amount() {
        return cost_amount;
    }

    public int getStart_level() {
        return start_level;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<FoodComment> getComment_list() {
        return comment_list;
    }
}

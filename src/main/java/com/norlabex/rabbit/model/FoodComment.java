/*
 * Read-only comment record: author name and head image, text, creation time, an int start_level
 * and a list of image references.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class FoodComment implements Serializable {

    private String name;
    private String head_img;
    private String content;
    private String created_at;
    private int start_level;
    /**
     * getImgs hands out this same list, not a copy, and returns null if it was never set.
     */
    private List<String> imgs;

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStart_level() {
        return start_level;
    }

    public List<String> getImgs() {
        return imgs;
    }
}

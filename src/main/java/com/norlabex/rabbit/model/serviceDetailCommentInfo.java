/*
 * Read-only comment record of three int levels for speed, service and quality plus the text
 * content; unset levels read as 0, so 0 can't be told apart from a missing level.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class serviceDetailCommentInfo implements Serializable {

    private int speed_level;
    private int service_level;
    private int quality_level;
    private String content;

    public int getSpeed_level() {
        return speed_level;
    }

    public int getService_level() {
        return service_level;
    }

    public int getQuality_level() {
        return quality_level;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Read-only project header: an integer id plus image path, name, serial and notice message
 * strings, any of which is null unless filled from outside.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class Project implements Serializable {

    private String image_path;
    private String project_name;
    private String sn;
    private String notice_msg;
    private int id;

    public String getImage_path() {
        return image_path;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getSn() {
        return sn;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

    public int getId() {
        return id;
    }
}

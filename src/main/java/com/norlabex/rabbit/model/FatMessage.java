/*
 * Read-only message record except for is_read, which setIs_read can change after the object is
 * filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class FatMessage implements Serializable {

    private int id;
    private int type;
    private String content;
    private String created_at;
    private String data;
    private int location_type;
    private int is_read;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getData() {
        return data;
    }

    public int getLocation_type() {
        return location_type;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The only mutator in the class; it stores any int unchecked, so the caller decides which
     * value marks the message read.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}

/*
 * Read-only note entry: creation time as text, the content, and integer status and type codes that
 * the class leaves uninterpreted.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class NoteListBean implements Serializable {

    private String created_at;
    private String content;
    private int status;
    private int type;

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}

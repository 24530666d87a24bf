/*
 * Read-only serializable holder for a name, a label and an int status; each has a getter but no
 * setter, so only deserialization or reflection fills them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class HotSearch implements Serializable {

    private String name;
    private String label;
    private int status;

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }
}

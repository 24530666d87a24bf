/*
 * Holds an integer type and read flag, exposed read-only through getters; nothing here assigns
 * either one.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MessageIsRead implements Serializable {

    private int type;
    private int is_read;

    public int getType() {
        return type;
    }

    public int getIs_read() {
        return is_read;
    }
}

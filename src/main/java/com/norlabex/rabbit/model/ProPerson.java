/*
 * Read-only person record with a name and a uid, the uid kept as a String.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ProPerson implements Serializable {

    private String u_name;
    private String uid;

    public String getU_name() {
        return u_name;
    }

    public String getUid() {
        return uid;
    }
}

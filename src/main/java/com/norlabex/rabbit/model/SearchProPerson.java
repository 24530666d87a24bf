/*
 * Holds a uid and a name, both strings, each with a getter only.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class SearchProPerson implements Serializable {

    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}

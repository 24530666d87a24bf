/*
 * Id and title pair; id is a String here, unlike the int ids elsewhere in this package.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class FunTitle implements Serializable {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

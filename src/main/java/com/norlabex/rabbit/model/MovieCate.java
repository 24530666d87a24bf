/*
 * Read-only category record with a name, an integer id and an integer choice flag; there are no
 * setters, so values come from outside this class.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MovieCate implements Serializable {

    private String name;
    private int id;
    private int can_choose;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getCan_choose() {
        return can_choose;
    }
}

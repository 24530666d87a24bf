package com.norlabex.rabbit.model;

import java.io.Serializable;

/**
 * Serializable city record whose id and name have setters while is_open and isdefault are
 * read-only ints. setId and setName let code build a City by hand, which leaves both flags at 0.
 */
public class City implements Serializable {

    private int id;
    private String name;
    private int is_open;
    private int isdefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_open() {
        return is_open;
    }

    public int getIsdefault() {
        return isdefault;
    }
}

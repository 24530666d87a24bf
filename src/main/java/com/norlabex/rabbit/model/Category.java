package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Recursive serializable tree: each Category has an id, a name and a child list of further
 * Category nodes, which reads null where unset.
 */
public class Category implements Serializable {

    private int id;
    private String name;
    private List<Category> child;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Category> getChild() {
        return child;
    }
}

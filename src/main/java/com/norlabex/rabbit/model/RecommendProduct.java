/*
 * Pairs a label_title with a list of Product entries; getList returns that list itself, not a
 * copy.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class RecommendProduct implements Serializable {

    private String label_title;
    private List<Product> list;

    public String getLabel_title() {
        return label_title;
    }

    public List<Product> getList() {
        return list;
    }
}

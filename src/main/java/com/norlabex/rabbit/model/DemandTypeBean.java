/*
 * Read-only node of a tree of named, numbered entries; child holds nodes of this same type, so
 * nesting can go to any depth.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class DemandTypeBean implements Serializable {

    private int id;
    private String name;
    private List<DemandTypeBean> child;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DemandTypeBean> getChild() {
        return child;
    }
}

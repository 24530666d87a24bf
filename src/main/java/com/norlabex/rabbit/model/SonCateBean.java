/*
 * Holds a list of child categories, each with a name, its own id and a separate cate_id. The
 * getter returns the stored list itself, which is null when unset.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class SonCateBean implements Serializable {

    private List<ChildBean> child;

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean implements Serializable {
        private String name;
        private int cate_id;
        private int id;

        public String getName() {
            return name;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getId() {
            return id;
        }
    }
}

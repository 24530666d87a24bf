package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable two-level tree: a list of DataBean nodes, each with an id, a name and a list of
 * ListBean leaves. Both levels carry their own writable selected flag, starting false.
 */
public class Bean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        /**
         * Null when unset; getList returns the field itself, so a leaf's selected flag changed
         * through it stays in this tree.
         */
        private List<ListBean> list;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Setting a node's flag does not touch its leaves' flags; the two levels are kept
         * independently.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String name;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Changes only this leaf; sibling leaves and the parent node keep their own flags.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

/*
 * Holds a list of SpecBean options, each with a name, an int isdefault and a selected flag that
 * code can toggle.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

    private List<SpecBean> spec;

    public List<SpecBean> getSpec() {
        return spec;
    }

    public static class SpecBean implements Serializable {

        private String name;
        private int isdefault;
        /**
         * Starts false unless set; nothing here derives it from isdefault, so any initial
         * selection must be applied by the caller.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

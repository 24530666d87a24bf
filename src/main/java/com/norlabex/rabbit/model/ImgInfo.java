/*
 * Wraps a single DataBean whose only field is an images string; getData returns null when no data
 * was filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class ImgInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String images;

        public String getImages() {
            return images;
        }
    }
}

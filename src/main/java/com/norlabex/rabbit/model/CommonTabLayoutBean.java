package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable tab setup: an int is_title value and a list of InfoBean tabs, each with a title, a
 * url and two image strings, img and img_active. Every field is read-only, and info reads null
 * when unset.
 */
public class CommonTabLayoutBean implements Serializable {

    private int is_title;
    private List<InfoBean> info;

    public int getIs_title() {
        return is_title;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        private String img;
        private String img_active;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getImg_active() {
            return img_active;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

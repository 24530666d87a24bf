/*
 * Read-only module record: is_nav, type and types ints, a title, and a list of InfoBean items,
 * each holding img, url and an int url_type. type and types are separate fields with separate
 * getters, so reading the wrong one yields a different value. Unset ints read as 0, and the info
 * list is null until filled.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class MarketingModuleBean implements Serializable {

    private int is_nav;
    private String title;
    private List<MarketingModuleBean.InfoBean> info;
    private int type;
    private int types;

    public int getIs_nav() {
        return is_nav;
    }

    public String getTitle() {
        return title;
    }

    public List<MarketingModuleBean.InfoBean> getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }

    public int getTypes() {
        return types;
    }

    public static class InfoBean implements Serializable {
        private String img;
        private String url;
        private int url_type;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getUrl_type() {
            return url_type;
        }
    }
}

/*
 * Serializable detail record of one article: share data, cover, name, title, desc, price as a
 * string, details text, and a list of ListBean chapters. Every field is read-only; list and
 * share_data are null when absent, so iterate or share only after a null check.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class LiveArticleDetails implements Serializable {

    /**
     * Serializing this object also writes the ShareData, so that type must be Serializable
     * whenever this field is non-null.
     */
    private ShareData share_data;
    private String cover;
    private String name;
    private String title;
    private String desc;
    private int is_free;
    private int pay_status;
    private String price;
    private String details;
    private int id;
    private List<ListBean> list;

    public ShareData getShare_data() {
        return share_data;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPrice() {
        return price;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One chapter: chapter_is_free and case_id are ints that default to 0, and url and
     * chapter_title are strings.
     */
    public static class ListBean implements Serializable {
        private int chapter_is_free;
        private int case_id;
        private String url;
        private String chapter_title;

        public int getChapter_is_free() {
            return chapter_is_free;
        }

        public int getCase_id() {
            return case_id;
        }

        public String getUrl() {
            return url;
        }

        public String getChapter_title() {
            return chapter_title;
        }
    }
}

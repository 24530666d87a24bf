/*
 * Wraps a response with an int code, a message and a list of DataBean entries, each carrying an
 * id, title, cover, creation time and state as text.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class DetailsRequirementsInfo implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One list entry. created_at and state are kept as raw Strings, so any date parsing or state
     * comparison is left to the caller.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String cover;
        private String created_at;
        private String state;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getState() {
            return state;
        }
    }
}

/*
 * Read-only version record: fields are exposed by getters alone and nothing here assigns them, so
 * they stay null or 0 until filled reflectively.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;
import java.util.List;

public class Version implements Serializable {

    private String title;
    private String version_name;
    private List<String> remark;
    private int is_forced_up;
    /**
     * A String: compared as text, "10" sorts before "9".
     */
    private String version_code;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getVersion_name() {
        return version_name;
    }

    public List<String> getRemark() {
        return remark;
    }

    public int getIs_forced_up() {
        return is_forced_up;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }
}

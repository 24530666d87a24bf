/*
 * Read-only record with an int id and three Strings: title, digest and url; nothing here checks
 * that url is well formed.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class HotCate implements Serializable {

    private int id;
    private String title;
    private String digest;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Mutable pair of an int mimeType and an assetpath string, both settable; mimeType is a plain int,
 * not a MIME type string.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    private int mimeType;
    private String assetpath;

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public String getAssetpath() {
        return assetpath;
    }

    public void setAssetpath(String assetpath) {
        this.assetpath = assetpath;
    }
}

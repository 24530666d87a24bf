// Replacement of PictureSelector 2.x's LocalMedia (com.luck.picture.lib) for running here: a picked file's path and MIME type.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    /** The picked file on local storage. */
    public String getPath() {
        return path;
    }

    /** The file's MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}

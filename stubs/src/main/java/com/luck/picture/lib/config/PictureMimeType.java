// Replacement of PictureSelector 2.x's PictureMimeType (com.luck.picture.lib) for running here: the kinds of media the picker offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}

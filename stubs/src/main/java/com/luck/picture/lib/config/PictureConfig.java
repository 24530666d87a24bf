// Replacement of PictureSelector 2.x's PictureConfig (com.luck.picture.lib) for running here: the picker's default request code.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}

package com.norlabex.rabbit.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture or video picker for a result. The activity reads the pick in
 * onActivityResult with PictureSelector.obtainMultipleResult.
 */
public class PhotoSelectUtils {

    /**
     * Up to eight pictures, answered under PictureConfig.CHOOSE_REQUEST (188).
     */
    public static void choosePhotos(Activity activity) {
        choosePhotos(activity, 8, PictureConfig.CHOOSE_REQUEST);
    }

    public static void choosePhotos(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .forResult(requestCode);
    }

    public static void chooseVideo(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(maxSelectNum)
                .forResult(requestCode);
    }
}

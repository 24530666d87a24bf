package com.norlabex.rabbit.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Images for share thumbnails: download one, and compress it under a size limit.
 */
public class ImageUtil {

    /**
     * Downloads and decodes the image at url; null when that fails.
     */
    public static Bitmap getBitMBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The bitmap as JPEG of at most maxSizeKb kilobytes, lowering the quality step by step; null
     * for a null bitmap. recycle frees the bitmap afterwards.
     */
    public static byte[] compressByQuality(Bitmap bitmap, int maxSizeKb, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeKb * 1024 && quality > 0) {
            out.reset();
            quality = Math.max(0, quality - 10);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}

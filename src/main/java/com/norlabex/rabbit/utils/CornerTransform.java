/*
 * Glide bitmap transformation that first center-crops to the requested size, then draws the crop
 * through a shader into a rounded rectangle on a bitmap from the pool. Corners marked by
 * setExceptCorner are painted back square afterwards. Glide caches transformed results, so every
 * setting is folded into one key string. That key drives the disk-cache key, equals and hashCode,
 * so two transforms with the same radius and corner flags count as the same.
 */
package com.norlabex.rabbit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the image and rounds its corners by a radius in pixels.
 * setExceptCorner keeps chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Prefix of the cache key, so that keys from this transformation stay apart from other
     * transformations' keys.
     */
    private static final String ID = "com.norlabex.rabbit.utils.CornerTransform";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBotton;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true leaves that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBotton = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // After this step the source has exactly the output size, so the shader below maps source
        // pixels one to one onto the result.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Corners outside the rounded rectangle are left unpainted, so the result needs an alpha
        // channel to show them as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Squares the corners that are excepted by painting a plain rectangle over each.
        if (exceptLeftTop) {
            // The paint still holds the image shader, so this square fills the corner with the
            // image's own pixels rather than a flat colour.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBotton) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private String key() {
        // Concatenates the ID, the radius and all four flags. With radius 8 and no exceptions the
        // key ends in "8.0falsefalsefalsefalse".
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBotton;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Equal keys mean equal settings, which lets Glide treat the two transforms as
        // interchangeable for its memory cache.
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}

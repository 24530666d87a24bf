/*
 * Loads an image URL into a view with Glide, showing the same drawable while loading and on
 * failure, and caching both the source data and transformed images on disk.
 */
package com.norlabex.rabbit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideHelper {

    @SuppressLint("CheckResult")
    public static void loadImg(Context context,String url,int defaultniu,ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultniu).error(defaultniu);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


}

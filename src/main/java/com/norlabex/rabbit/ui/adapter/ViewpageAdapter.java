/*
 * Pager adapter that shows one image per URL string. Each page is a new ImageView loaded through
 * Glide with a placeholder and a fixed 300 by 300 decode size. Tapping a page opens
 * PhotoShowActivity for that page's URL. A null list still yields one page, which loads an empty
 * URL so the placeholder shows, and its click passes null.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;

import java.util.List;

public class ViewpageAdapter extends PagerAdapter {
    private final List<String> list;
    private final Activity content;

    public ViewpageAdapter(List<String> list, Activity content) {
        this.content = content;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list gives a single page; an empty list gives zero pages, so instantiateItem
        // never divides by a zero size.
        return list == null ? 1 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's ImageView itself is the key object that instantiateItem returns.
        return view== object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView image = new ImageView(content);
        // Rounds corners by one pixel, and override fixes the requested size at 300 by 300 pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(1)).placeholder(R.mipmap.default_detail).override(300, 300);
        String url;
        // Since the count equals the list size, position is already in range and the modulo leaves
        // it unchanged; for example, position 2 of 5 gives index 2.
        url = list != null ? list.get(position % list.size()) : "";

        Glide.with(content).load(url).apply(options).into(image);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // 点击图片时打开大图浏览
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list!=null){
                    PhotoShowActivity.startPhotoShowActivity(content,list.get(position % list.size()));

                }else {
                    PhotoShowActivity.startPhotoShowActivity(content,null);
                }
            }
        });
        container.addView(image);


        return image;
    }



}

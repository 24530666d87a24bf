/*
 * Shows each image url of the list as a thumbnail in a reusable row layout, with one default
 * picture both while loading and on failure. Tapping a thumbnail starts ViewPagerImageActivity
 * with the whole list, the tapped index and fig 1.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.ViewPagerImageActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Thumbnails of a demand's images; a tap opens ViewPagerImageActivity at that image, as
 * AccessoriesImageAdapter does for an Activity.
 */
public class AccessoriesImageAdapter3 extends CommonAdapter<String> {

    public AccessoriesImageAdapter3(Context context, List<String> datas) {
        super(context, R.layout.item_project_image1, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .error(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.projectIv));
        holder.setOnClickListener(R.id.projectIv, v -> {
            Intent intent = new Intent(mContext, ViewPagerImageActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("fig", 1);
            // The list goes as a Serializable extra, so the cast works only for a list type that
            // implements Serializable, such as ArrayList.
            intent.putExtra("list", (Serializable) mDatas);
            // Needed because mContext may not be an Activity, and starting an activity from any
            // other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }
}

/*
 * Binds LocalFeatureCate entries into CommonAdapter rows with the category image, loaded by Glide
 * over a placeholder, and the category title.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LocalFeatureCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class LocalFeatureCateAdapter extends CommonAdapter<LocalFeatureCate> {

    public LocalFeatureCateAdapter(Context context, int layoutId, List<LocalFeatureCate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LocalFeatureCate localFeatureCate, int position) {
        // The placeholder shows while loading and, with no error image set, also when loading
        // fails.
        Glide.with(mContext)
                .load(localFeatureCate.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.cateImage));
        holder.setText(R.id.cateNameTv, localFeatureCate.getTitle());
    }
}

/*
 * Fills each RequirementCate cell through the CommonAdapter base, which supplies the holder and
 * mContext. The name goes into the text view, and Glide loads the icon URL into the image view.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceAdapter extends CommonAdapter<RequirementCate> {
    public ServiceAdapter(Context context, int layoutId, List<RequirementCate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RequirementCate requirementCate, int position) {
        holder.setText(R.id.text, requirementCate.getName());
        // A placeholder shows while the icon loads, and DiskCacheStrategy.ALL keeps both the
        // source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(requirementCate.getIcon()).apply(options).into(holder.getImageView(R.id.image));
    }
}

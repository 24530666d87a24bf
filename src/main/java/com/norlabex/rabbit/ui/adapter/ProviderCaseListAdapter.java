/*
 * Shows each provider case as a row with a center-cropped image, a placeholder while it loads, and
 * its title.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProviderCase;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ProviderCaseListAdapter extends CommonAdapter<ProviderCase> {
    public ProviderCaseListAdapter(Context context, int layoutId, List<ProviderCase> datas) {
        super(context, layoutId, datas);
    }



    @Override
    protected void convert(ViewHolder holder, ProviderCase data, int i) {
        Glide.with(mContext).load(data.getImage_path()).apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long).centerCrop()).into(holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titileTv, data.getTitle());
    }

    /**
     * Hands straight to the base class, so payloads get the same handling CommonAdapter gives
     * them, with no partial-update logic here.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}

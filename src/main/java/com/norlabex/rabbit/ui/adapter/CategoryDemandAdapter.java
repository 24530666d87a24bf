/*
 * Binds each Demand to item_category_demand, with its cover image and five text fields: title,
 * time tip, remark, tip and city.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Demand;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CategoryDemandAdapter extends CommonAdapter<Demand> {
    public CategoryDemandAdapter(Context context, List<Demand> datas) {
        super(context, R.layout.item_category_demand, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Demand demand, int position) {
        // skipMemoryCache(true) with DiskCacheStrategy.NONE keeps the cover out of both Glide
        // caches, so every bind fetches the image again and only the placeholder shows while it
        // loads.
        Glide.with(mContext).load(demand.getCover()).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.default_image_middle)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.getImageView(R.id.coverIV));
        holder.setText(R.id.titleTV, demand.getTitle());
        holder.setText(R.id.timetipTV, demand.getTimetip());
        holder.setText(R.id.remarkTV, demand.getRemark());
        holder.setText(R.id.pvtipTV, demand.getTip());
        holder.setText(R.id.cityTV, demand.getCity());
    }
}

/*
 * Binds Shop items into list rows through CommonAdapter. For each item, convert loads the avatar
 * into the image view and writes the company name into nameTv.
 */
package com.norlabex.rabbit.model;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The daily new shops row: each shop's avatar and name.
 */
public class ShopsAdapter extends CommonAdapter<Shop> {

    public ShopsAdapter(Context context, int layoutId, List<Shop> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Shop shop, int position) {
        // Glide shows the placeholder while the avatar loads, then crops the picture to fill the
        // view. Passing the inherited mContext to with() ties the request to that context's
        // lifecycle.
        Glide.with(mContext).load(shop.getCompany_avatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_defalut_providerlist).centerCrop()).into(holder.getImageView(R.id.image));
        holder.setText(R.id.nameTv, shop.getCompany_name());
    }
}

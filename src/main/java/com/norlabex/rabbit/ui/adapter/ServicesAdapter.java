/*
 * Shows one image per design entry, loaded by Glide from the provider avatar address, with a
 * placeholder while it loads or when the load fails.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ServicesAdapter  extends CommonAdapter<Designlist> {
    public ServicesAdapter(Context context, int layoutId, List<Designlist> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Designlist designlist, int position) {
        // Only the avatar image is bound, so any other views in the given layout keep whatever the
        // layout inflates them with.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_image_middle);
        Glide.with(mContext).load(designlist.getProvider_avatar()).apply(options).into(holder.getImageView(R.id.image));
    }
}

/*
 * Binds requirement categories into rows, setting the name in adsNameTV and loading the icon into
 * iconIV with Glide.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SecondRequirementCateAdapter extends CommonAdapter<RequirementCate> {
    public SecondRequirementCateAdapter(Context context, List<RequirementCate> datas) {
        // The layout is fixed to item_home_second_ads, so callers pass only the context and the
        // data.
        super(context, R.layout.item_home_second_ads, datas);

    }

    @Override
    protected void convert(ViewHolder holder, RequirementCate item, int position) {
        holder.setText(R.id.adsNameTV, item.getName());
        Glide.with(mContext)
                .load(item.getIcon())
                .into(holder.getImageView(R.id.iconIV));

    }
}

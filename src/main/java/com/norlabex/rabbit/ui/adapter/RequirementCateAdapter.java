/*
 * Binds RequirementCate rows into the fixed item_home_ads layout, showing each one's name and
 * loading its icon with Glide.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RequirementCateAdapter extends CommonAdapter<RequirementCate> {

    public RequirementCateAdapter(Context context, List<RequirementCate> datas) {
        // The layout is fixed here, so callers pass only the context and the list.
        super(context, R.layout.item_home_ads, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RequirementCate requirementCate, int position) {
        holder.setText(R.id.adsNameTV,requirementCate.getName());
        Glide.with(mContext).load(requirementCate.getIcon()).into(holder.getImageView(R.id.iconIV));
    }
}

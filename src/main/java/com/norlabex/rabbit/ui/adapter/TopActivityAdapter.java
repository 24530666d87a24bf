/*
 * Binds each RequirementCate into a tile holding its title and a Glide-loaded image.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class TopActivityAdapter extends CommonAdapter<RequirementCate> {

    public TopActivityAdapter(Context context, int layoutId, List<RequirementCate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RequirementCate requirementCate, int position) {
        holder.setText(R.id.text,requirementCate.getTitle());
        // No placeholder is given for this load, so the image area shows nothing until the load
        // finishes.
        Glide.with(mContext).load(requirementCate.getImage()).into(holder.getImageView(R.id.image));
    }
}

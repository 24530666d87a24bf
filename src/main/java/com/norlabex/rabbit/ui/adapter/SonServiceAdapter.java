/*
 * Binds each RequirementCate to a row of the given layout. The name is set on R.id.text and the
 * icon is loaded by Glide into R.id.image; both are rewritten on every bind, so recycled rows show
 * the current item.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RequirementCate;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SonServiceAdapter extends CommonAdapter<RequirementCate> {
    public SonServiceAdapter(Context context, int layoutId, List<RequirementCate> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RequirementCate requirementCate, int position) {
        viewHolder.setText(R.id.text, requirementCate.getName());
        Glide.with(mContext).load(requirementCate.getIcon()).into(viewHolder.getImageView(R.id.image));
    }
}

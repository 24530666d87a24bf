package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotSearch;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchLabelAdapter extends CommonAdapter<HotSearch> {


    public SearchLabelAdapter(Context context, int layoutId, List<HotSearch> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotSearch item, int position) {
        holder.setText(R.id.labelTv, item.getName());
        holder.setText(R.id.type, item.getLabel());

        // Status 1 gets red text and background, status 2 gets orange. Any other status leaves the
        // colour and background from the layout or from an earlier bind of a recycled view.
        if (item.getStatus() == 1) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFB5940"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_red);

        } else if (item.getStatus() == 2) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFF9633"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_orange);

        }


    }
}

/*
 * Shows each goods label as one text row, setting only the label name in a layout chosen through
 * the constructor.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsLabel;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsFilterAdapter extends CommonAdapter<GoodsLabel> {

    public GoodsFilterAdapter(Context context, int layoutId, List<GoodsLabel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsLabel goodsFilter, int position) {
        // The item layout passed in must contain tv_filter.
        TextView tvFilter = holder.getView(R.id.tv_filter);
        tvFilter.setText(goodsFilter.getName());
    }
}

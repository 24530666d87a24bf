/*
 * Binds GoodsRange items into rows whose width is forced to a third of the screen; convert fills
 * nothing, so a row's content comes only from its layout.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.model.GoodsRange;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RangeAdapter extends CommonAdapter<GoodsRange> {
    public RangeAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsRange goodsRange, int position) {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super on every bind; a screen width of 1080 px gives rows 360 px wide.
        holder.itemView.getLayoutParams().width = DensityUtil.getScreenPixel(mContext)[0] / 3;
    }
}

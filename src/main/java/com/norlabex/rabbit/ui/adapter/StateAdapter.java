/*
 * Binds each JieDanBean into a row showing its name, styled by the bean's selected flag. The
 * adapter only reads that flag, so a selection change must be made on the beans and the rows
 * re-bound.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.JieDanBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class StateAdapter extends CommonAdapter<JieDanBean> {

    public StateAdapter(Context context, int layoutId, List<JieDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, JieDanBean nameBean, int position) {
        holder.setText(R.id.nameTv, nameBean.getName());
        // Background and text color are set on every bind, in both branches, so a recycled row
        // never keeps the previous item's selected look.
        holder.getConvertView().setBackgroundResource(nameBean.isSelected() ? R.mipmap.chebox : R.drawable.shape_level_unselected );
        if (nameBean.isSelected()) {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
        } else {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#666666"));
        }
    }
}

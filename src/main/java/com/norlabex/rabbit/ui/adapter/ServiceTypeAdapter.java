/*
 * Renders each category label as a row whose background and text color switch between a selected
 * and an unselected look, depending on the label's selected flag.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateLabel;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceTypeAdapter extends CommonAdapter<CateLabel> {
    public ServiceTypeAdapter(Context context, int layoutId, List<CateLabel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CateLabel cateLabel, int position) {
        holder.setText(R.id.nameTv, cateLabel.getName());
        // Both the background and the color are set on every bind, one branch or the other, so a
        // recycled row never keeps the look of the label it showed before.
        holder.getConvertView().setBackgroundResource(cateLabel.isSelected() ?
                R.mipmap.icon_service_shai_bg : R.drawable.shape_level_unselected);

        if (cateLabel.isSelected()) {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
        } else {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#666666"));
        }
    }
}

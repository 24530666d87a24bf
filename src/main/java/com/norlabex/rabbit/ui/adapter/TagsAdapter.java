/*
 * Shows CityBean names as selectable tags, styling each by its selected flag. The first item is
 * marked selected the first time it is bound.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class TagsAdapter extends CommonAdapter<CityBean> {

    public TagsAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Cleared after the first bind of position 0, so the default selection is applied once per
     * adapter instance. Later rebinds leave item 0 as the data says, even after it has been
     * deselected.
     */
    private boolean isFirst = true;

    @Override
    protected void convert(ViewHolder holder, CityBean cityBean, int position) {
        if (isFirst && position == 0) {
            cityBean.setSelected(true);
            isFirst = false;
        }
        holder.setText(R.id.nameTv, cityBean.getName());
        holder.getConvertView().setBackgroundResource(cityBean.isSelected() ? R.drawable.bg_orange_radiuseightdp : R.drawable.bg_gray_radiuseigthdp);
        if (cityBean.isSelected()) {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
        } else {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#666666"));
        }
    }
}

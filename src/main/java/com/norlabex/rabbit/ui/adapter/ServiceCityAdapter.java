/*
 * Renders CityBean items as selectable chips. Each city's selected flag picks a highlight image
 * with orange text when set, and an unselected shape with gray text otherwise.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ServiceCityAdapter extends CommonAdapter<CityBean> {
    public ServiceCityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityBean cityBean, int position) {
        holder.setText(R.id.nameTv, cityBean.getName());
        // Both states set the background and the text color, so a reused cell never keeps the
        // previous city's look.
        holder.getConvertView().setBackgroundResource(cityBean.isSelected() ? R.mipmap.icon_service_shai_bg : R.drawable.shape_level_unselected);
        if (cityBean.isSelected()) {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
        } else {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#666666"));
        }
    }
}

/*
 * Shows each CityBean by name and marks the selected one. A selected city gets the chebox
 * background and the text color "#FB9240", and any other gets shape_level_unselected with
 * "#666666".
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class CityAdapter extends CommonAdapter<CityBean> {

    public CityAdapter(Context context, int layoutId, List<CityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityBean city, int position) {
        holder.setText(R.id.nameTv, city.getName());
        holder.getConvertView().setBackgroundResource(city.isSelected() ? R.mipmap.chebox : R.drawable.shape_level_unselected);

        // Both branches set a text color, so a recycled row never keeps the color of a city it
        // showed earlier.
        if(city.isSelected()){
            holder.setTextColor(R.id.nameTv,Color.parseColor("#FB9240"));
        }else{
            holder.setTextColor(R.id.nameTv,Color.parseColor("#666666"));
        }
    }

}

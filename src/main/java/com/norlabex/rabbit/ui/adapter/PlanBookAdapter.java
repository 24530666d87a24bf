/*
 * Binds each PlanList to a row with its title, its description, a read count followed by "人阅读",
 * and a format label whose text colour and background depend on the numeric type.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.PlanList;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanBookAdapter extends CommonAdapter<PlanList> {
    public PlanBookAdapter(Context context, int layoutId, List<PlanList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PlanList planList, int position) {
        holder.setText(R.id.titleTv, planList.getTitle());
        holder.setText(R.id.descTv, planList.getDesc());
        // For example, a pv of 35 shows as "35人阅读".
        holder.setText(R.id.personNum, planList.getPv() + "人阅读");
        holder.setText(R.id.type, planList.getFormat());

        // Types 1, 2 and 3 each pick a text colour and a background drawable. Any other type
        // leaves the label styled as the recycled view last had it, or as the layout defines it on
        // a new view.
        if (planList.getType() == 1) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFB5940"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_red);
        } else if (planList.getType() == 2) {
            holder.setTextColor(R.id.type, Color.parseColor("#FF5BB2FF"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_blue);
        } else if (planList.getType() == 3) {
            holder.setTextColor(R.id.type, Color.parseColor("#FFFB9240"));
            holder.getView(R.id.type).setBackgroundResource(R.drawable.bg_shape_corner);
        }
    }
}

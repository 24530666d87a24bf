/*
 * Shows OrderBean options as a selectable list: a selected bean gets an orange background and
 * orange text, others get no background and dark text. The first bind of position 0 marks that
 * bean selected once for the adapter's lifetime. Beans with an empty title hide the second text
 * line, and one specific title greys out the row's text.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.OrderBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ResAdapter extends CommonAdapter<OrderBean> {

    /**
     * Cleared after the first bind of position 0, so later rebinds never force that row selected
     * again.
     */
    private boolean isFirst = true;

    public ResAdapter(Context context, int layoutResId, List<OrderBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderBean orderListBean, int position) {

        // Writes into the bean itself, so the selection survives scrolling and is visible to
        // whoever reads the list.
        if (isFirst && position == 0) {
            orderListBean.setSelected(true);
            isFirst = false;
        }
        holder.setText(R.id.nameTv, orderListBean.getName());
        holder.setText(R.id.text, orderListBean.getTitle());
        if (orderListBean.isSelected()) {
            holder.getConvertView().setBackgroundResource(R.drawable.bg_orange_radiuseightdp);
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
            holder.setTextColor(R.id.text, Color.parseColor("#FB9240"));
        } else {
            holder.getConvertView().setBackgroundResource(0);
            holder.setTextColor(R.id.nameTv, Color.parseColor("#333333"));
            holder.setTextColor(R.id.text, Color.parseColor("#333333"));
        }
        // Comparing with equals reads getTitle() first, so a null title would throw here.
        if (orderListBean.getTitle().equals("")) {

            holder.getView(R.id.text).setVisibility(View.GONE);
        } else {
            // Runs after the selection colours, so this title shows grey even when its bean is
            // selected.
            if (orderListBean.getTitle().equals("6人起订")) {
                holder.setTextColor(R.id.nameTv, Color.parseColor("#999999"));
                holder.setTextColor(R.id.text, Color.parseColor("#999999"));
            }
            holder.getView(R.id.text).setVisibility(View.VISIBLE);
        }
    }
}

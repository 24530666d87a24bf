/*
 * Chip list of SKUs. The first time position 0 is bound, that SKU is marked selected. On every
 * bind, a selected SKU gets an orange border and orange text, and any other SKU gets a grey label.
 * Selection is read from and written to the Sku objects themselves.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Sku;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsStanrdAdapter extends CommonAdapter<Sku> {

    /**
     * Lets the first SKU be auto-selected only once per adapter instance, so later binds of
     * position 0 do not override a choice made afterwards.
     */
    private boolean isFirst = true;

    public GoodsStanrdAdapter(Context context, int layoutId, List<Sku> datas) {
        super(context, layoutId,datas);
    }

    @Override
    protected void convert(ViewHolder holder, Sku sku, int position) {
        if (isFirst && position==0){
            sku.setSelected(true);
            isFirst = false;
        }

        holder.setText(R.id.nameTv,sku.getName());
        // Background and text colour both follow isSelected, and are set in both cases because
        // rows are recycled.
        holder.getView(R.id.nameTv).setBackgroundResource(sku.isSelected()?R.drawable.bg_orange_line_both_20dp:R.drawable.shape_label);
        if (sku.isSelected()){
            holder.setTextColor(R.id.nameTv,Color.parseColor("#FFFF9633"));
        }else{
            holder.setTextColor(R.id.nameTv,Color.parseColor("#FF333333"));
        }



    }
}

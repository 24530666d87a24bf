/*
 * Renders selectable category chips whose background and text color follow each TextBean's
 * selected flag. If setData("type") was called before binding, the first bind of position 0 marks
 * that item selected. isFirst then stays false, so later binds never force the default again.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TextBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FilterCateAdapter extends CommonAdapter<TextBean> {

    /**
     * One-shot flag. It becomes false after position 0 is first defaulted and is never set back to
     * true.
     */
    private boolean isFirst=true;
    private String type;

    public FilterCateAdapter(Context context, int layoutId, List<TextBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TextBean cate, int position) {
        // A null type, or any value other than "type", skips the default selection entirely.
        if (type!= null && type.equals("type")) {
            if (position == 0&&isFirst){
                cate.setSelected(true);
                isFirst=false;
            }
        }
        holder.setText(R.id.nameTv, cate.getName());
        // Background and text color are both set from isSelected on every bind, so a recycled view
        // always matches its current item.
        holder.getConvertView().setBackgroundResource(cate.isSelected() ? R.mipmap.chebox : R.drawable.shape_level_unselected);
        if (cate.isSelected()) {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#FB9240"));
        } else {
            holder.setTextColor(R.id.nameTv, Color.parseColor("#666666"));
        }

    }

    /**
     * Only stores the mode string. It must be called before position 0 is first bound for the
     * default selection to take effect.
     */
    public void setData(String type){
        this.type=type;
    }

}

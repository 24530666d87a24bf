package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One line of text per string: the notes of an update, or the rules of a coupon. A non-null type
 * shows the lines in the smaller gray form of the coupon rules.
 */
public class UpdateAdapter extends CommonAdapter<String> {
    private final String type;

    public UpdateAdapter(Context context, String type) {
        super(context, R.layout.item_update, null);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, String text, int position) {
        holder.setText(R.id.contentTv, text);
        if (type != null) {
            holder.setTextColor(R.id.contentTv, mContext.getResources().getColor(R.color.color_app_gray));
        }
    }
}

/*
 * Shows each string of the list as one name label: the CommonAdapter base inflates
 * R.layout.item_cate_name for a row and calls convert, which puts the string into nameTv.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A provider's tags in a horizontal row.
 */
public class CateNameAdapter extends CommonAdapter<String> {

    public CateNameAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_cate_name, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String name, int position) {
        holder.setText(R.id.nameTv, name);
    }
}

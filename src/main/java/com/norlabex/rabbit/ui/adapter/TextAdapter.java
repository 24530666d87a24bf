/*
 * Shows each HotSearch as one line of text holding its name. The adapter keeps no state of its own
 * and sets no listeners.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotSearch;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class TextAdapter extends CommonAdapter<HotSearch> {

    public TextAdapter(Context context, int layoutId, List<HotSearch> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotSearch hotSearch, int position) {
        holder.setText(R.id.text,hotSearch.getName());
    }
}

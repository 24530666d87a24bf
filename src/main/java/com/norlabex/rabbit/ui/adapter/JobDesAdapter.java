/*
 * Lists the strings of a job description, one per row: convert writes each string into contentTv
 * of R.layout.item_update.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

/**
 * One line of text per entry of a job's description.
 */
public class JobDesAdapter extends CommonAdapter<String> {

    public JobDesAdapter(Context context) {
        // Starts with no data list; rows appear only once the base adapter is given strings.
        super(context, R.layout.item_update, null);
    }

    @Override
    protected void convert(ViewHolder holder, String text, int position) {
        holder.setText(R.id.contentTv, text);
    }
}

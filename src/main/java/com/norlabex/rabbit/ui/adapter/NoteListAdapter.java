/*
 * Shows a feedback note row with its type after a label prefix, its creation time and its content,
 * and maps the numeric status to a text and a colour.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.NoteListBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class NoteListAdapter extends CommonAdapter<NoteListBean> {
    public NoteListAdapter(Context context, int layoutId, List<NoteListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NoteListBean bean, int position) {
        holder.setText(R.id.type, "留言类型："+bean.getType());
        holder.setText(R.id.time, bean.getCreated_at());
        holder.setText(R.id.content, bean.getContent());
        TextView textView=holder.getView(R.id.status);
        // Status 0 gets the highlight colour, while 1 and 2 share the grey colour with different
        // text. Any other value leaves the status view's text and colour as they were. On a
        // recycled row, that is whatever the previous item set.
        switch (bean.getStatus()){
            case 0:
                textView.setText("等待平台联系");
                textView.setTextColor(Color.parseColor("#FB5940"));
                break;
            case 1:
                textView.setText("已反馈");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                textView.setText("已关闭");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }
}

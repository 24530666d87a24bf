/*
 * Shows SortInfo names as text rows and highlights one of them. selectPosition is treated as
 * 1-based: the row at index selectPosition - 1 turns orange and every other row gray, so a value
 * of 0 highlights nothing. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SortInfo;
import com.norlabex.rabbit.ui.activity.HotRequirementActivity;

import java.util.List;

public class SelectorAdapter1 extends BaseAdapter {


    public int selectPosition = 0;

    private final List<SortInfo> datas;
    private Context context;

    public String Type = "";

    public SelectorAdapter1(
            HotRequirementActivity context, List<SortInfo> datas, int selectPosition) {
        this.datas = datas;
        // Stored as given; getView compares it with position + 1, not with position.
        this.selectPosition = selectPosition;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(FRApplication.getContext(), R.layout.item_layout_seletor1, null);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.tv_content.setText(datas.get(position).getName());
        viewHolder.tv_content.setTextColor(datas.get(position).isSelected() ? context.getResources().getColor(R.color.color_jinse) : 0xff666666);
        Log.e("qeqewq", "getView: " + selectPosition + "  " + position);
        // For example, selectPosition 3 highlights index 2, the third row; the else branch resets
        // recycled rows to gray.
        if (selectPosition - 1 == position) {
            viewHolder.tv_content.setTextColor(0xffff8c00);
        } else {
            viewHolder.tv_content.setTextColor(0xff666666);
        }
        return view;
    }


    public class ViewHolder {
        public TextView tv_content;
    }
}

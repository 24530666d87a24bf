/*
 * Fills the first column of a two-level picker from a list of Bean.DataBean. The row at selectItem
 * gets color_jinse text on a white background, and every other row gets black text on light gray.
 * The caller moves the selection with setSelectItem and then refreshes the list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Bean;

import java.util.List;

/**
 * The left list of the two-level category popup: first-level names, the selected one highlighted.
 */
public class TwoWayListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Bean.DataBean> list;
    /**
     * Defaults to 0, so the first row starts highlighted, unlike MoreAdapter's -1.
     */
    private int selectItem;

    public TwoWayListAdapter(Context context, List<Bean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not refresh the list; the new highlight shows only after the caller notifies the
     * adapter.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_way, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.nameTv);
        nameTv.setText(list.get(position).getName());
        boolean selected = position == selectItem;
        nameTv.setTextColor(selected ? context.getResources().getColor(R.color.color_jinse) : Color.BLACK);
        // Text color and background are both set on every call, because a reused convertView keeps
        // the colors of the row it last showed.
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f5f5f5"));
        return convertView;
    }
}

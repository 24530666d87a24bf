/*
 * Fills the second column of a two-level picker from a list of Bean.DataBean.ListBean, one name
 * per row. The caller sets which position is highlighted through setSelectItem. Each getView
 * paints that row in color_jinse and every other row black.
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
 * The right list of the two-level category popup: the second-level names of the chosen
 * first-level entry, the selected one highlighted.
 */
public class MoreAdapter extends BaseAdapter {
    private final Context context;
    private final List<Bean.DataBean.ListBean> list;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;

    public MoreAdapter(Context context, List<Bean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index and does not notify the list, so the caller must refresh the list (for
     * example with notifyDataSetChanged) before the highlight moves.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty instead of throwing.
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
        // The color is set on both branches because convertView is reused: without the black
        // branch, a recycled row that was once selected would stay highlighted.
        nameTv.setTextColor(position == selectItem ? context.getResources().getColor(R.color.color_jinse) : Color.BLACK);
        return convertView;
    }
}

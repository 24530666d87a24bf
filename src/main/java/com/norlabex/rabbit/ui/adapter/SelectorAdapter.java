/*
 * Displays a list of mixed-type items as one text row each, coloring the row at selectPosition
 * orange and every other row dark gray. getView reuses a recycled row through the ViewHolder kept
 * in its tag, picks the label by the item's runtime type, then applies the color. Callers move the
 * highlight by writing selectPosition and then refreshing the list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.JiamengPrice;
import com.norlabex.rabbit.model.JiamengType;

import java.util.List;

public class SelectorAdapter extends BaseAdapter {


    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
     * changes it, and a value outside 0 to getCount() - 1 highlights nothing.
     */
    public int selectPosition = 0;

    private final List<Object> datas;

    public String Type = "";

    public SelectorAdapter(
            List<Object> datas) {
        this.datas = datas;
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
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(FRApplication.getContext(), R.layout.item_layout_seletor, null);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The label depends on the item's runtime type: a String is shown as is, and each DataBean
        // shows its name or price. Other types get no setText here, so the row keeps the text its
        // recycled view last held.
        if (getItem(position) instanceof String) {
            viewHolder.tv_content.setText(getItem(position).toString());
        } else if (getItem(position) instanceof JiamengType.DataBean) {
            viewHolder.tv_content.setText(((JiamengType.DataBean) getItem(position)).getName());
        } else if (getItem(position) instanceof JiamengPrice.DataBean) {
            viewHolder.tv_content.setText(((JiamengPrice.DataBean) getItem(position)).getPrice());
        } else if (getItem(position) instanceof BannerCity.DataBean) {
            viewHolder.tv_content.setText(((BannerCity.DataBean) getItem(position)).getName());
        }
        // Both branches set a color because a recycled row may still carry the previous row's
        // highlight.
        if (position == selectPosition) {
            viewHolder.tv_content.setTextColor(Color.parseColor("#FB9240"));
        } else {
            viewHolder.tv_content.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }


    public class ViewHolder {
        public TextView tv_content;
    }
}

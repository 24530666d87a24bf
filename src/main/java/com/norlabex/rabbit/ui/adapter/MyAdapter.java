/*
 * Shows project progress comments as "name: content" rows in a list view, capping the number of
 * rows once the list holds more than three comments. getView reuses rows through a holder kept in
 * the view's tag.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProjectSpeed;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<ProjectSpeed.SpeedListBean.CommentListBean> list;
    private LayoutInflater inflater;
    /**
     * The row cap used once the list is longer than three; addItemNum changes it.
     */
    private int itemCount = 3;
    public MyAdapter(Context context, List<ProjectSpeed.SpeedListBean.CommentListBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // For example, 2 comments give a count of 2 and 5 comments give 3. After addItemNum(5),
        // the 5 comments give 5.
        if(list.size()>3){
            return itemCount;
        }else{
            return list.size();
        }


    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pro_comment,null);
            holder.tvCircleName = (TextView) convertView.findViewById(R.id.nameTv);
            holder.descTv = (TextView) convertView.findViewById(R.id.descTv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCircleName.setText(list.get(position).getU_name()+": ");
        holder.descTv.setText(list.get(position).getContent());

        return convertView;
    }

    public void addItemNum(int itemCount){
        // Only stores the new cap; the owner needs to call notifyDataSetChanged for the list to
        // redraw.
        this.itemCount = itemCount;

    }

    class ViewHolder {
        TextView tvCircleName;
        TextView descTv;
    }
}

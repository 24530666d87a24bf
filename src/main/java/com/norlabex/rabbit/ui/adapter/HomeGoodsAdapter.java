/*
 * Binds Demand items to list rows, loading each cover with Glide and filling the title, remark and
 * tip texts. The label type set through setType is shared by all rows. It picks the label text and
 * decides whether the time-tip view appears. setType does not refresh the rows itself, so call it
 * before the list binds or refresh the list afterwards.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Demand;
import com.norlabex.rabbit.model.LabelType;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeGoodsAdapter extends CommonAdapter<Demand> {
    private LabelType type;


    public HomeGoodsAdapter(Context context, List<Demand> datas) {
        super(context, R.layout.item_home_goods, datas);
    }

    public void setType(LabelType type) {
        this.type = type;
    }


    protected void convert(ViewHolder holder, Demand item, int position) {
        // Covers skip both the memory and the disk cache, so each bind loads the image again.
        Glide.with(mContext).load(item.getCover()).apply(new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_image_middle)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.getImageView(R.id.coverIV));
        holder.setText(R.id.titleTV, item.getTitle());
        holder.setText(R.id.timetipTV, item.getTimetip());
        holder.setText(R.id.remarkTV, item.getRemark());
        holder.setText(R.id.pvtipTV, item.getTip());
        holder.setText(R.id.labelTv, type == LabelType.SERVICE ? "服务" : "需求");
        holder.getView(R.id.timetipTV).setVisibility(type == LabelType.SERVICE ? View.VISIBLE : View.GONE);
        // For SERVICE rows the time-tip view is reused to show the score in red. It is hidden when
        // the score is zero or below, which replaces the visibility set on the line above.
        if (type == LabelType.SERVICE) {
            holder.getView(R.id.timetipTV).setVisibility(item.getScore()>0?View.VISIBLE:View.GONE);
            TextView textView = holder.getView(R.id.timetipTV);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_app_red));
            textView.setText(item.getScore()+"");
        }
    }
}

/*
 * Binds each ZhaoShangBean into a row. The row shows the images value loaded with a placeholder,
 * the number field, the title, the description, and the price with the suffix 万 appended.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ZhaoShangShopAdapter extends CommonAdapter<ZhaoShangBean> {


    public ZhaoShangShopAdapter(Context context, int layoutId, List<ZhaoShangBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ZhaoShangBean data, int position) {
        Glide.with(mContext)
                .load(data.getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_default_fat_long))
                .into(holder.getImageView(R.id.image));
        // A null number shows "0" in its place.
        if (data.getNumber()!=null){
            holder.setText(R.id.tv_people,data.getNumber());
        }else {
            holder.setText(R.id.tv_people,"0");
        }
        holder.setText(R.id.tv_name,data.getTitle());
        holder.setText(R.id.tv_desc,data.getDesc());
        // The suffix is appended as text, so a price of 12 shows as "12万".
        holder.setText(R.id.tv_price,data.getPrice()+"万");

    }

}

/*
 * Lists FoodDetail refe entries, each with its cover loaded by Glide, its title and its price per
 * person. A tap starts ResaurantDetailActivity with the entry's id under the extra "id". The
 * adapter starts empty, and setData supplies the list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoodDetail;
import com.norlabex.rabbit.ui.activity.ResaurantDetailActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The restaurants recommended under a restaurant's detail: cover, title and price per person. A
 * tap opens that restaurant.
 */
public class ResaurantAdapter extends CommonAdapter<FoodDetail.DataBean.RefeBean> {

    public ResaurantAdapter(Context context) {
        // Starts with no data; rows appear only after setData.
        super(context, R.layout.item_resaurant, null);
    }

    /**
     * Hands the list to the base adapter's setDatas, which holds the rows that convert binds.
     */
    public void setData(List<FoodDetail.DataBean.RefeBean> data) {
        setDatas(data);
    }

    @Override
    protected void convert(ViewHolder holder, FoodDetail.DataBean.RefeBean bean, int position) {
        Glide.with(mContext)
                .load(bean.getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.coverIv));
        holder.setText(R.id.titleTv, bean.getTitle());
        // The price is joined as text between the currency sign and the per-person suffix, so a
        // price of 58 shows as "¥58/人".
        holder.setText(R.id.priceTv, "¥" + bean.getPrice() + "/人");
        // Only the id is passed, under the extra key "id", for the detail screen to read.
        holder.itemView.setOnClickListener(v -> mContext.startActivity(
                new Intent(mContext, ResaurantDetailActivity.class).putExtra("id", bean.getId())));
    }
}

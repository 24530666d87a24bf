/*
 * Binds ReaurantList rows: title, cover image, order count, distance and address, plus a
 * FlowLayout of orange tag labels built from getLabel(). Rows without labels keep the tag area's
 * space but hide it. Tags are rebuilt from scratch on every bind, since recycled rows carry the
 * previous restaurant's tags.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ReaurantList;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class RestaurantAdapter extends CommonAdapter<ReaurantList> {

    public RestaurantAdapter(Context context, int layoutResId, List<ReaurantList> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ReaurantList restaurant, int position) {
        holder.setText(R.id.name,restaurant.getTitle());
        Glide.with(mContext).load(restaurant.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_image_middle)).into(holder.getImageView(R.id.image));
        holder.setText(R.id.num,"已订："+restaurant.getTotal()+"单");
        holder.setText(R.id.distance,restaurant.getRange());
        holder.setText(R.id.address,restaurant.getAddress());
        // getLabel() is read without a null check, so it must return a list, possibly empty.
        if (restaurant.getLabel().size()>0){
            View cate_rv = holder.getView(R.id.flow);
            cate_rv.setVisibility(View.VISIBLE);
            FlowLayout flowLayout = holder.getView(R.id.flow);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 5 and 10 margins are not scaled to screen
            // density.
            layoutParams.setMargins(0, 5, 10, 5);
            if (flowLayout != null) {
                // Recycled rows still hold the tags of the restaurant last bound there; without
                // this the tags would pile up.
                flowLayout.removeAllViews();
            }
            for (int i = 0; i < restaurant.getLabel().size(); i++) {
                // Each label gets its own TextView; all of them share the one layoutParams object
                // made above.
                TextView labelTextView = new TextView(mContext);
                labelTextView.setPadding(15, 6, 15, 6);
                labelTextView.setTextSize(9);
                labelTextView.setSingleLine(true);
                labelTextView.setText(restaurant.getLabel().get(i));
                labelTextView.setBackgroundResource(R.drawable.bg_shape_orange);
                labelTextView.setLayoutParams(layoutParams);
                labelTextView.setTextColor(Color.parseColor("#FB9240"));
                flowLayout.addView(labelTextView, layoutParams);
            }
        }else {
            View cate_rv = holder.getView(R.id.flow);
            // INVISIBLE keeps the tag area's height, so rows with and without tags stay the same
            // size.
            cate_rv.setVisibility(View.INVISIBLE);
        }
    }
}

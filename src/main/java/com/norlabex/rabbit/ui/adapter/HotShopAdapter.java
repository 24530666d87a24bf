/*
 * Binds HotShopFoodBean items to list rows: it loads the image with Glide's default options and
 * shows the title, the description and a joined-count line.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotShopFoodBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class HotShopAdapter extends CommonAdapter<HotShopFoodBean> {


    public HotShopAdapter(Context context, int layoutId, List<HotShopFoodBean> datas) {
        super(context, layoutId, datas);

    }


    protected void convert(final ViewHolder holder, final HotShopFoodBean item, int position) {
        ImageView mImageView = (ImageView) holder.getView(R.id.img_city);
        Glide.with(mContext).load(item.getImages()).into(mImageView);
        holder.setText(R.id.txt_city,item.getTitle());
        holder.setText(R.id.descTv,item.getDesc());
        // The number is joined straight to a fixed suffix, so a value of 12 reads as "12" followed
        // by that text.
        holder.setText(R.id.txt_num,item.getNumber()+"人加盟");

    }
}

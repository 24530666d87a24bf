/*
 * Lists shop categories in a fixed item layout, showing each category's title next to its icon
 * loaded by Glide.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopCategoryAdapter extends CommonAdapter<CateBean> {
    public ShopCategoryAdapter(Context context, List<CateBean> data) {
        super(context, R.layout.item_shop_ads, data);
    }

    @Override
    protected void convert(ViewHolder holder, CateBean item, int position) {
        holder.setText(R.id.adsNameTV, item.getTitle());
        // No placeholder is set here, so the icon view stays empty until the image arrives.
        Glide.with(mContext).load(item.getIcon()).into(holder.getImageView(R.id.iconIV));
    }


}

/*
 * Binds followed-shop rows: avatar with a placeholder, company name, an owner badge, the fan
 * count, and a FlowLayout holding one level icon per point of start_level. The icons are cleared
 * and rebuilt on every bind.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Shop;
import com.norlabex.rabbit.views.FlowLayout;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class FocusShopAdapter extends CommonAdapter<Shop> {

    public FocusShopAdapter(Context context, int layoutId, List<Shop> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Shop shop, int position) {
        // Center crop and the placeholder apply to this avatar load only.
        Glide.with(mContext).load(shop.getCompany_avatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_defalut_providerlist).centerCrop()).into(holder.getImageView(R.id.image));
        holder.setText(R.id.nameTv,shop.getCompany_name());
        // The badge shows only when is_owner is exactly 1; any other value hides it.
        holder.getView(R.id.noSelfTv).setVisibility(shop.getIs_owner()==1?View.VISIBLE:View.GONE);
        // The fan count is joined to a fixed suffix, so 25 fans shows 25 followed by the suffix.
        holder.setText(R.id.focusNum,shop.getFans()+"人关注");
        FlowLayout flowLayout =(FlowLayout)holder.getView(R.id.flow);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (flowLayout!= null) {
            // Removing old icons first stops a recycled row from keeping the previous shop's level
            // icons.
            flowLayout.removeAllViews();
        }
        // start_level 3 adds three icons. A value of 0 or below adds none, leaving the flow empty.
        for (int i = 0; i< shop.getStart_level(); i++){
            ImageView imageView = new ImageView(mContext);
            // The icon is set as the background, not the image source. All icons in the row share
            // the same WRAP_CONTENT params.
            imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_com_level));
            flowLayout.addView(imageView,mLayoutParams);
        }

    }
}

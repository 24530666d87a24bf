/*
 * Binds each shop category to a home item_home_ads row, showing its name as text and its icon
 * loaded through Glide.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopCategory;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class AdsAdapter extends CommonAdapter<ShopCategory>
{

    /**
     * The layout is fixed to item_home_ads, so callers pass only the context and the list.
     */
    public AdsAdapter(Context context,  List<ShopCategory> datas)
    {
        super(context, R.layout.item_home_ads, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopCategory cate, int position)
    {
        holder.setText(R.id.adsNameTV, cate.getName());

        // The launcher icon is used both as placeholder and as error image, and dontAnimate stops
        // Glide's fade when the image arrives.
        Glide.with(mContext).load(cate.getIcon()).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .dontAnimate()
                        .error(R.mipmap.ic_launcher)).into(holder.getImageView(R.id.iconIV));
    }


}

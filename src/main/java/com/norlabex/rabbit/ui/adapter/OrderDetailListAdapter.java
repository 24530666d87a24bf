/*
 * Binds each CarGoods line of an order to a row with its centre-cropped cover image, its product
 * name, its price and its quantity.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CarGoods;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderDetailListAdapter extends CommonAdapter<CarGoods> {
    public OrderDetailListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CarGoods goods, int position) {
        Glide.with(mContext)
                .load(goods.getCover())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image_middle))
                .into(holder.getImageView(R.id.orderDetailIv));

        holder.setText(R.id.goodsNameTv, goods.getPname());
        // The price is prefixed with the fullwidth yen sign and the count with "x", so a price of
        // 12.5 and a count of 3 show as "￥12.5" and "x3".
        holder.setText(R.id.priceTv, "\uffe5" + goods.getPrice());
        holder.setText(R.id.coutTv, "x" + goods.getNum());
    }
}

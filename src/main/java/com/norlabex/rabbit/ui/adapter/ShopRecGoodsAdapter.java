/*
 * Binds recommended goods into cards that fill roughly half the screen width. convert fills the
 * image, name, coupon and batch badges, the sale price and the struck-through list price. It then
 * branches on the item type and overrides those price fields for points exchange and customisable
 * goods. onBindViewHolder lets the base class run convert first, then resizes the card.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 商城推荐商品适配器
 */

public class ShopRecGoodsAdapter extends CommonAdapter<ShopRecdGoodsResponse.DataBean> {

    public ShopRecGoodsAdapter(Context context, List<ShopRecdGoodsResponse.DataBean> datas) {
        // Every item uses the item_goods_search layout; the base class inflates it and calls
        // convert for each position.
        super(context, R.layout.item_goods_search, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopRecdGoodsResponse.DataBean s, int position) {
        //设置图片
        Glide.with(mContext).load(s.getCover()).apply(new RequestOptions()
                .placeholder(R.mipmap.bg_default_fat_long)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getImageView(R.id.goodsImage));
        //描述
        holder.setText(R.id.descTv, s.getName());
        // The badge shows only for an is_coupon value of exactly 1. Every other value hides it, so
        // a recycled view never keeps an earlier item's badge.
        if (s.getIs_coupon() == 1) {
            holder.getView(R.id.discount).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.discount).setVisibility(View.GONE);
        }
        //价格
        if (s.getCost_price() != null) {
            // A zero cost price, written as "0.00" or "0", shows "定制" and hides the currency sign;
            // any other string is shown as it is. A null cost price leaves both views as the
            // recycled view last had them.
            if (s.getCost_price().equals("0.00") || s.getCost_price().equals("0")) {
                holder.setText(R.id.priceTv, "定制");
                holder.getView(R.id.doller).setVisibility(View.GONE);
            } else {
                holder.setText(R.id.priceTv, s.getCost_price());
                holder.getView(R.id.doller).setVisibility(View.VISIBLE);
            }
        }

        if (s.getIs_batch() == 1) {
            holder.getView(R.id.amountDeliveryTv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.amountDeliveryTv).setVisibility(View.GONE);
        }

        TextView original_price = holder.getView(R.id.price);
        // A zero list price hides the view. Otherwise it gets a "¥" prefix, so "128.00" shows as
        // "¥128.00". A null price leaves the visibility unchanged.
        if (s.getPrice() != null) {
            if (s.getPrice().equals("0.00") || s.getPrice().equals("0")) {
                original_price.setVisibility(View.GONE);
            } else {
                original_price.setVisibility(View.VISIBLE);
                holder.setText(R.id.price, "¥" + s.getPrice());

            }
        }
        // setFlags replaces every paint flag with strike-through plus anti-aliasing. This runs
        // even when the view is hidden.
        original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);
        TextView textView = holder.getView(R.id.type_goods);
        //购买方式1：购买   2：积分兑换
        if (s.getType() == 1) {
            holder.getView(R.id.type_goods).setVisibility(View.GONE);
        } else if (s.getType() == 2) {
            //积分兑换
            holder.getView(R.id.price).setVisibility(View.GONE);
            // For points exchange, the cash price text set above is overwritten. A cost price of
            // "500" is passed to the formatter as "500积分".
            holder.getView(R.id.doller).setVisibility(View.GONE);
            holder.setText(R.id.priceTv, StringUtils.formatPrice((s.getCost_price() + "积分")));
            // The list price text is rewritten with the points suffix even though the view was
            // just hidden.
            holder.setText(R.id.price, StringUtils.formatPriceWithPrefix(s.getPrice() + "积分"));
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.bg_shape_corner);
            textView.setTextColor(Color.parseColor("#FB9240"));
        } else if (s.getType() == 3) {
            //标签1 :定制
            holder.getView(R.id.type_goods).setVisibility(View.VISIBLE);
            // Only type 3 shows the "可定制" tag, on a red shape background.
            holder.setText(R.id.type_goods, "可定制");
            textView.setBackgroundResource(R.drawable.bg_shape_red);
            textView.setTextColor(Color.parseColor("#FB5940"));

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CardView cardView = holder.getView(R.id.card);
        int width = DensityUtil.getScreenPixel(mContext)[0];
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Only the width of the card's existing layout params is changed. For example, a 1080 px
        // wide screen at density 3 gives 42dp = 126 px, so the width is (1080 - 126) / 2 = 477 px.
        layoutParams.width = (width - DensityUtil.dip2px(mContext, 42)) / 2;
    }
}

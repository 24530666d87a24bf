/*
 * Binds search-result goods into cards. Each card gets a Glide-loaded cover, the name, a coupon
 * badge, a batch-delivery label, the selling price, a struck-through original price and a type
 * badge. Type 2 goods show both prices with a points suffix instead of currency. onBindViewHolder
 * runs the normal bind first and then sizes each card to half the screen width minus a fixed
 * margin, for a two-column layout.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodsSearchAdapter extends CommonAdapter<GoodsSearch>
{
    private AddCartListener addCartListener;

    public GoodsSearchAdapter(Context context, List<GoodsSearch> datas)
    {
        super(context, R.layout.item_goods_search, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsSearch goodsSearch, int position)
    {
        // The placeholder shows while the cover loads. DiskCacheStrategy.ALL caches both the
        // fetched image and its resized result on disk.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_default_fat_long).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(goodsSearch.getCover()).apply(options).into(holder.getImageView(R.id.goodsImage));

        holder.setText(R.id.descTv, goodsSearch.getName());
        // is_coupon == 1 shows the discount badge, and any other value hides it. Both cases are
        // set because rows are recycled.
        if (goodsSearch.getIs_coupon() == 1) {
            holder.getView(R.id.discount).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.discount).setVisibility(View.GONE);
        }

        // Only the exact strings "0.00" and "0" count as zero, so "0.0" would show as a price. A
        // null cost price clears priceTv and hides the currency sign.
        if (goodsSearch.getCost_price() != null) {
            if (goodsSearch.getCost_price().equals("0.00") || goodsSearch.getCost_price().equals("0")) {
                holder.setText(R.id.priceTv, "定制");
                holder.getView(R.id.doller).setVisibility(View.GONE);
            } else {
                holder.setText(R.id.priceTv, goodsSearch.getCost_price());
                holder.getView(R.id.doller).setVisibility(View.VISIBLE);
            }
        } else {
            holder.setText(R.id.priceTv, "");
            holder.getView(R.id.doller).setVisibility(View.GONE);
        }
        // The batch-delivery label shows only when is_batch == 1.
        holder.getView(R.id.amountDeliveryTv).setVisibility(goodsSearch.getIs_batch()==1?View.VISIBLE:View.GONE);

        TextView typeGoods = holder.getView(R.id.type_goods);
        TextView price = holder.getView(R.id.price);
        // Visibility is reset to VISIBLE on every bind. The original price is hidden only when the
        // string is exactly "0.00" or "0".
        price.setVisibility(View.VISIBLE);
        if (goodsSearch.getPrice()!=null){
            if (goodsSearch.getPrice().equals("0.00")||goodsSearch.getPrice().equals("0")){
                price.setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.price, "¥" + goodsSearch.getPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, drawing the
        // original price as a crossed-out amount.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        // Type 1 hides the badge. Type 2 hides the original price and currency sign, rewrites both
        // prices as points through StringUtils, and shows an orange badge. Type 3 shows a red
        // badge. Other types leave the badge as the recycled view had it.
        if (goodsSearch.getType()==1){
            holder.getView(R.id.type_goods).setVisibility(View.GONE);
        }else if (goodsSearch.getType()==2){
            holder.getView(R.id.price).setVisibility(View.GONE);
            holder.getView(R.id.doller).setVisibility(View.GONE);
            holder.setText(R.id.priceTv,StringUtils.formatPrice(goodsSearch.getCost_price()+"积分"));
            holder.setText(R.id.price,StringUtils.formatPriceWithPrefix(goodsSearch.getPrice()+"积分"));
            holder.getView(R.id.type_goods).setVisibility(View.VISIBLE);
            holder.setText(R.id.type_goods,"积分兑换");
            typeGoods.setBackgroundResource(R.drawable.bg_shape_corner);
            typeGoods.setTextColor(Color.parseColor("#FB9240"));
        }
        else if (goodsSearch.getType()==3){
            holder.getView(R.id.type_goods).setVisibility(View.VISIBLE);
            holder.setText(R.id.type_goods,"可定制");
            typeGoods.setBackgroundResource(R.drawable.bg_shape_red);
            typeGoods.setTextColor(Color.parseColor("#FB5940"));
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);

        int screenWidth = DensityUtil.getScreenPixel(mContext)[0];
        CardView card = holder.getView(R.id.card);
        // Example: on a 1080 px screen where 42 dp is 126 px, each card is (1080 − 126) / 2 = 477
        // px wide.
        int cardWidth = (screenWidth - DensityUtil.dip2px(mContext, 42.0F)) / 2;
        card.getLayoutParams().width = cardWidth;
    }

    public void setAddCartListener(AddCartListener addCartListener)
    {
        this.addCartListener = addCartListener;
    }

    /**
     * Callback type stored through setAddCartListener.
     */
    public interface AddCartListener
    {
        void addTocart(GoodsSearch goodsSearch);
    }
}

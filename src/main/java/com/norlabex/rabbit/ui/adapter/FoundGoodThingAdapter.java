/*
 * Binds each product card from a FoundGoodThingBean: cover, title, remarks, sales count, current
 * price and struck-through original price, plus tags for coupon, batch delivery and goods type.
 * Rows are reused, so every conditional view has its visibility set on each bind. The steps run in
 * order, so later type and price checks override text set earlier. Tapping a card opens the goods
 * detail screen with the item's id.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import cn.jianke.api.utils.StringUtils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoundGoodThingBean;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.utils.GlideHelper;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 发现好物
 */
public class FoundGoodThingAdapter extends CommonAdapter<FoundGoodThingBean> {

    public FoundGoodThingAdapter(Context context, int itemResId, List<FoundGoodThingBean> data) {
        super(context, itemResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, FoundGoodThingBean item, int position) {
        GlideHelper.loadImg(mContext, item.getCover(), R.mipmap.default_image_middle, helper.getImageView(R.id.shop_img));
        helper.setText(R.id.shop_title_tv, item.getName());
        helper.setText(R.id.shop_introduce_tv, item.getRemarks());
        // The sales text reads "sold N items", so buy_num 12 gives "已售12件".
        helper.setText(R.id.shop_sell_tv, String.valueOf("已售" + item.getBuy_num() + "件"));
        helper.setText(R.id.shop_price_tv, item.getCost_price());
        // The coupon tag shows for any nonzero is_coupon and is hidden for 0.
        helper.setVisible(R.id.discount, item.getIs_coupon() != 0);
        // With a null cost price, the text from the earlier setText stays and the price sign keeps
        // its previous visibility. Only the exact strings "0.00" and "0" show the customise label
        // with the sign hidden, so "0.0" is shown as a number.
        if (item.getCost_price() != null) {
            if (item.getCost_price().equals("0.00") || item.getCost_price().equals("0")) {
                helper.setText(R.id.shop_price_tv, "定制");
                helper.getView(R.id.price_sign_tv).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.shop_price_tv, item.getCost_price());
                helper.getView(R.id.price_sign_tv).setVisibility(View.VISIBLE);
            }
        }
        helper.setVisible(R.id.amountDeliveryTv, item.getIs_batch() != 0);
        TextView tvSign = helper.getView(R.id.type_goods);//type(1普通 2.积分商品 3是定制)
        // This resets the view to visible first, so on a reused row only the points branch or a
        // zero price below can hide it.
        helper.getView(R.id.shop_original_price_tv).setVisibility(View.VISIBLE);
        // Type 1 hides the tag, type 2 switches both prices to points, and any other type shows
        // the customisable tag.
        if (item.getType() == 1) {
            helper.getView(R.id.type_goods).setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            helper.getView(R.id.shop_original_price_tv).setVisibility(View.GONE);
            helper.getView(R.id.price_sign_tv).setVisibility(View.GONE);
            // This overwrites the current price text, including the customise label set for a zero
            // cost price. For example, cost price "100" becomes the formatted "100积分".
            helper.setText(R.id.shop_price_tv, StringUtils.formatPrice(item.getCost_price() + "积分"));
            helper.setText(R.id.shop_original_price_tv, StringUtils.formatPriceWithPrefix(item.getPrice() + "积分"));
            helper.getView(R.id.type_goods).setVisibility(View.VISIBLE);
            helper.setText(R.id.type_goods, "积分兑换");
            tvSign.setBackgroundResource(R.drawable.bg_shape_corner);
            tvSign.setTextColor(Color.parseColor("#FB9240"));
        } else {
            helper.getView(R.id.type_goods).setVisibility(View.VISIBLE);
            helper.setText(R.id.type_goods, "可定制");
            tvSign.setBackgroundResource(R.drawable.bg_shape_red);
            tvSign.setTextColor(Color.parseColor("#FB5940"));
        }
        //中画线
        TextView goodsReduceIntroTV = helper.getView(R.id.shop_original_price_tv);
        // This is the same view the points branch wrote to, so this "¥" text always replaces it.
        // For type 2 the view stays hidden anyway.
        goodsReduceIntroTV.setText(String.valueOf("¥" + item.getPrice()));
        // Strike-through is added to the existing paint flags, which are kept.
        goodsReduceIntroTV.getPaint().setFlags(goodsReduceIntroTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A zero price hides the original price for any type. A null price skips this check.
        if (item.getPrice() != null) {
            if (item.getPrice().equals("0.00") || item.getPrice().equals("0")) {
                goodsReduceIntroTV.setVisibility(View.GONE);
            }
        }

        // A new listener is set on each bind, so the click opens the detail for the item bound
        // right now.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.startGoodsDetailActivity(mContext, item.getId());
            }
        });

    }
}

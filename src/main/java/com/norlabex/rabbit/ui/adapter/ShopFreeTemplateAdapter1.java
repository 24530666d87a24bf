/*
 * Binds one product card per entry in a two-column grid. It loads the product image, shows the
 * price and title, and sets the pay button text by pay status. Tapping the image opens product
 * details by the entry's id. Tapping the pay button calls the listener with the entry, the button
 * view and the bound position, so the caller can update that button directly. Each bind also sets
 * the item width to half of the screen width minus a fixed margin.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.ui.activity.ProductDetailsActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopFreeTemplateAdapter1 extends CommonAdapter<ShopTemplate.DataBean> {
    private AddCartListener addCartListener;

    public ShopFreeTemplateAdapter1(Context context, List<ShopTemplate.DataBean> data) {
        super(context, R.layout.item_shop_free_template1, data);
    }

    @Override
    protected void convert(ViewHolder holder, ShopTemplate.DataBean s, int position) {
        // The pay button is made visible on every bind, so a button hidden by earlier use of a
        // recycled row comes back.
        holder.getView(R.id.payTv).setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(s.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.getImageView(R.id.goodsImage));
        holder.getView(R.id.goodsImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string by string joining, so an id of 12 is passed as
                // "12".
                ProductDetailsActivity.startProductDetailsActivity(mContext,s.getId()+"");
            }
        });

        if (s.getPrice() != null) {
            // The price is shown without the "¥" sign. A null price clears the text.
            holder.setText(R.id.priceTv, s.getPrice() + "");
        } else {
            holder.setText(R.id.priceTv, "");
        }
        // Joining with an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        holder.setText(R.id.tv_cate, s.getTitle()+"");
        // A pay status of 1 shows the first label and any other value the second, and both
        // branches set the same outlined background.
        if (s.getPayStatus() == 1) {
            holder.setText(R.id.payTv, "获取资料");
            holder.getView(R.id.payTv).setBackgroundResource(R.drawable.orange_line_radius_twodp);
        }else{
            holder.setText(R.id.payTv,"立即购买");
            holder.getView(R.id.payTv).setBackgroundResource(R.drawable.orange_line_radius_twodp);
        }
        holder.setOnClickListener(R.id.payTv, view -> {
            if (addCartListener != null) {
                // The position is the one captured at bind time, and the cast relies on payTv
                // being a TextView in the item layout.
                addCartListener.addTocart(s, (TextView) holder.getView(R.id.payTv), position);
            }
        });
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public interface AddCartListener {
        void addTocart(ShopTemplate.DataBean goods, TextView textView, int pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Width is the screen width minus 45 dp, halved with integer division, so an odd remainder
        // of pixels is dropped.
        int screenWidth = DensityUtil.getScreenPixel(mContext)[0];
        int with = screenWidth - DensityUtil.dip2px(mContext, 45f);
        int width = with / 2;
        holder.itemView.getLayoutParams().width = width;

    }
}

/*
 * Binds shop template cards showing a thumbnail, category, price and buy button, each card sized
 * to about half the screen width. Tapping the image opens a web page when the item has a URL,
 * otherwise a photo viewer with its images. A tap on the buy button is passed to the
 * AddCartListener registered through setAddCartListener. If no listener is set, the tap does
 * nothing.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 商城模板
 */

public class ShopTemplateAdapter extends CommonAdapter<ShopTemplate.DataBean>{

    /**
     * Optional; stays null until setAddCartListener is called.
     */
    private AddCartListener addCartListener;

    public ShopTemplateAdapter(Context context, List<ShopTemplate.DataBean> datas) {
        super(context, R.layout.item_shop_template, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShopTemplate.DataBean sb, int position) {
        Glide.with(mContext).load(sb.getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getImageView(R.id.goodsImage));
        holder.getView(R.id.goodsImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only null is checked, so an empty URL still goes to the web view.
                if (sb.getUrl() != null) {
                    WebViewActivity.showH5(mContext, sb.getUrl());
                } else {
                    PhotoShowActivity.startPhotoShowActivity(mContext, sb.getImages());
                }
            }
        });
        // A null price shows empty text; otherwise it gets a "¥" prefix.
        if (sb.getPrice() != null) {
            holder.setText(R.id.priceTv, "¥"+sb.getPrice());
        } else {
            holder.setText(R.id.priceTv, "");
        }
        holder.setText(R.id.tv_cate, sb.getCate());
        // A payStatus of 1 marks the item as bought: its background and click handler are removed.
        // Every other value shows the buy label with a handler.
        if (sb.getPayStatus() == 1){
            holder.setText(R.id.payTv, "已购买");
            holder.getView(R.id.payTv).setBackgroundDrawable(null);
            holder.getView(R.id.payTv).setOnClickListener(null);
        } else {
            holder.setText(R.id.payTv, "立即购买");
            // The field is read at click time, so a listener set after binding still receives
            // taps.
            holder.setOnClickListener(R.id.payTv, (View view) -> {
                if (addCartListener != null){
                    addCartListener.addTocart(sb);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView calls this payload overload for every bind, so the width is set on both
        // full and partial rebinds.
        super.onBindViewHolder(holder, position, payloads);
        int width = DensityUtil.getScreenPixel(this.mContext)[0];
        ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
        // For example, a 1080 px wide screen at density 3 gives 45dp = 135 px, and integer
        // division makes (1080 - 135) / 2 = 472 px.
        int itemWith = (width - DensityUtil.dip2px(this.mContext, 45)) / 2;
        p.width = itemWith;
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }


    public interface AddCartListener{
        void addTocart(ShopTemplate.DataBean dataBean);
    }
}

/*
 * Binds one template card per entry in a two-column grid. It loads the thumbnail, shows the price
 * with a currency sign, the category and a pay button whose text and background depend on the pay
 * status. Tapping the image opens the entry's web page when it has one, or else shows its images.
 * Tapping the pay button hands the entry to the add-to-cart listener, if one is set. Each bind
 * also sets the item width to half of the screen width minus a fixed margin.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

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

public class ShopFreeTemplateAdapter extends CommonAdapter<ShopTemplate.DataBean> {
    /**
     * Typed with the listener interface of ShopTemplateAdapter, so callers pass that adapter's
     * listener type to setAddCartListener, not the interface declared in this class.
     */
    private ShopTemplateAdapter.AddCartListener addCartListener;

    public ShopFreeTemplateAdapter(Context context, List<ShopTemplate.DataBean> data) {
        super(context, R.layout.item_shop_free_template, data);
    }

    @Override
    protected void convert(ViewHolder holder, ShopTemplate.DataBean s, int position) {
        // Caching every form of the image on disk lets a recycled card show the thumbnail again
        // without a new download.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_image_middle).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(s.getThumbnail()).apply(options).into(holder.getImageView(R.id.goodsImage));
        holder.getView(R.id.goodsImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null URL wins even when images are present; only a null URL falls back to
                // the image viewer.
                if (s.getUrl() != null) {
                    WebViewActivity.showH5(mContext, s.getUrl());
                } else {
                    PhotoShowActivity.startPhotoShowActivity(mContext, s.getImages());
                }
            }
        });
        Log.e("hah", "conve1111111111111111111111111111111111111111111rt: " + s.getPrice());
        // When the price is null, priceTv is cleared on this bind.
        if (s.getPrice() != null) {
            holder.setText(R.id.priceTv, "¥" + s.getPrice());
        } else {
            holder.setText(R.id.priceTv, "");
        }
        Log.e("hah", "convert: " + s.getPrice());
        holder.setText(R.id.tv_cate, s.getCate());
        // A pay status of 1 shows the first label and drops the button background; any other
        // status shows the second label and leaves the background as it is.
        if (s.getPayStatus() == 1) {
            holder.setText(R.id.payTv, "已购买");
            holder.getView(R.id.payTv).setBackgroundDrawable(null);
            holder.getView(R.id.payTv).setOnClickListener(null);
        } else {
            holder.setText(R.id.payTv, "立即使用");
        }
        // Set after the pay status branch, so a click listener is attached on every bind whatever
        // the status, and the listener field is read at click time.
        holder.setOnClickListener(R.id.payTv, view -> {
            if (addCartListener != null) {
                addCartListener.addTocart(s);
            }
        });
    }

    public void setAddCartListener(ShopTemplateAdapter.AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public interface AddCartListener {
        void addTocart(ShopTemplate.DataBean goods);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Width is the screen width minus 45 dp, halved; if dip2px turns 45 into 135 on a
        // 1080-pixel screen, each card is (1080 - 135) / 2 = 472 pixels, with integer division
        // dropping the half.
        int screenWidth = DensityUtil.getScreenPixel(mContext)[0];
        int with = screenWidth - DensityUtil.dip2px(mContext, 45f);
        int width = with / 2;
        // The width is written straight into the existing layout params during binding, before the
        // row is laid out, so it takes effect for that layout pass.
        holder.itemView.getLayoutParams().width = width;
    }
}

/*
 * Renders one banner page for an MZBanner. createView inflates the image layout and keeps its
 * ImageView; onBind loads the banner picture into that view and makes a tap open the screen the
 * banner points to. The holder keeps a single ImageView field, so createView must run before
 * onBind on the same instance. Taps read the link from the constructor's list at the bound
 * position, not from the data argument, so that list must match the banner's data order.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SecondLevelBannerBean;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class SecondLevelBannerViewHolder implements MZViewHolder<SecondLevelBannerBean> {
    private ImageView mImageView;
    /**
     * The Activity used to start screens on tap; onBind's Context parameter shadows it and is used
     * only for Glide.
     */
    private final Activity context;
    private final List<SecondLevelBannerBean> list;

    public SecondLevelBannerViewHolder(Activity context, List<SecondLevelBannerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View createView(Context context) {        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.image, null);
        mImageView = (ImageView) view.findViewById(R.id.bannerIv);
        return view;
    }

    @Override
    public void onBind(Context context, final int position, SecondLevelBannerBean data) {

        // 数据绑定
        Glide.with(context)
                .load(data.getImg())
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.icon_banner_default1)
                )
                .into(mImageView);

        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                skipToActivity(list.get(position).getUrl_type(), list.get(position).getUrl());
            }
        });

    }


    /**
     * Types 1 to 4 parse url as an int with Integer.valueOf and open the service detail, goods
     * detail, shop and provider detail screens in that order; a non-numeric url throws
     * NumberFormatException. Type 5 opens url as a web page, and any other type does nothing.
     */
    public void skipToActivity(int url_type, String url) {
        switch (url_type) {
            case 1:
                ServiceDetailsActivity1.startServiceDetailActivity(context, Integer.valueOf(url));

                break;
            case 2:
                GoodsDetailActivity.startGoodsDetailActivity(context, Integer.valueOf(url));

                break;
            case 3:
                ShopActivity.startShopActivity(context, Integer.valueOf(url), "");
                break;
            case 4:
                ProviderDetailActivity.startProviderDetailActivity(context, Integer.valueOf(url));
                break;
            case 5:
                WebViewActivity.showH5(context, url);

                break;
        }

    }


}

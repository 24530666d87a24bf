/*
 * Page holder for an MZBanner carousel: createView inflates the page and keeps its image view,
 * then onBind loads the banner image into it and attaches a click handler. The click reads the
 * banner at the same index in the list held by this holder and opens a screen depending on its
 * location type.
 */
package com.norlabex.rabbit.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.activity.RunShopActivity;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.activity.ShopWebViewActivity;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerViewHolder implements MZViewHolder<BannerBean> {
    /**
     * Set by createView and used by onBind, so createView must run on this holder before onBind.
     */
    private ImageView mImageView;
    private final List<BannerBean> list;
    /**
     * Stored by the constructor, but onBind's own context parameter shadows it in the click
     * handler.
     */
    private final Activity context;

    public BannerViewHolder(Activity context, List<BannerBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.image, null);
        mImageView = (ImageView) view.findViewById(R.id.bannerIv);
        return view;
    }

    @Override
    public void onBind(final Context context, final int i, final BannerBean data) {

        // 数据绑定
        Glide.with(context).load(data.getImage_path()).apply(
                new RequestOptions()
                        .placeholder(R.mipmap.icon_banner_default1))
                .into(mImageView);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from list.get(i), not from the bound data object, so i must be
                // a valid index into the list given to the constructor; types other than 0 to 3
                // make the tap do nothing.
                switch (list.get(i).getLocation_type()) {
                    case 0:
                        // Type 0 opens the photo viewer with the banner's image path as "url".
                        context.startActivity(new Intent(context, PhotoShowActivity.class).putExtra("url", list.get(i).getImage_path()));

                        break;
                    case 1:
                        context.startActivity(new Intent(context, ShopWebViewActivity.class).putExtra("url", list.get(i).getUrl()));
                        break;
                    case 2:

                        context.startActivity(new Intent(context, RunShopActivity.class));

                        break;
                    case 3:
                        // The banner's url is parsed as an integer; a non-numeric value makes
                        // Integer.valueOf throw NumberFormatException when tapped.
                        ShopActivity.startShopActivity(context, Integer.valueOf(list.get(i).getUrl()), "");
                        break;
                }
            }
        });
    }
}

/*
 * Shows one goods banner image, loaded with Glide from the URL in the banner passed through the
 * arguments. After the first layout it switches short images to center-crop, and a tap opens
 * PhotoShowActivity with the same URL.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;

public class GoodsImageFragment extends BaseFragment {

    public static GoodsImageFragment newInstance(GoodsBanner src) {
        Bundle args = new Bundle();
        args.putSerializable("banner", src);
        GoodsImageFragment fragment = new GoodsImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.bannerIv)
    ImageView bannerIv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_banner_image;
    }

    @Override
    public void initViews(View layout, @Nullable Bundle savedInstanceState) {
        // Throws if the fragment was made without arguments, and the next line throws if no banner
        // was stored, so build the fragment through newInstance.
        final GoodsBanner banner = (GoodsBanner) getArguments().getSerializable("banner");

        final String imgUrl = banner.getImg_url();

        Glide.with(getContext())
                .load(imgUrl)
                .into(bannerIv);
        ViewTreeObserver vto = bannerIv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Checked once, after the first layout pass: a view under 300 pixels tall is set
                // to center-crop, and the listener then removes itself so later layouts keep this
                // choice.
                if (bannerIv.getHeight() < 300) {
                    bannerIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                bannerIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoShowActivity.startPhotoShowActivity(mActivity,banner.getImg_url() );
            }
        });
    }

}

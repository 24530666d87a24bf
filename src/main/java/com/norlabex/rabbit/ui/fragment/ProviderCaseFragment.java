/*
 * Shows a single case image loaded from the URL passed to the constructor. Once the image view has
 * been laid out, a one-time layout check switches it to centre crop if it is shorter than 240
 * pixels. Tapping the image opens it full screen in PhotoShowActivity with the same URL.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;

/**
 * 服务商案例fragment
 */
@SuppressLint("ValidFragment")
public class ProviderCaseFragment extends BaseFragment {

    @BindView(R.id.bannerIv)
    ImageView bannerIv;

    /**
     * Set only by the constructor; both the image load and the full-screen tap use it.
     */
    private String url;

    @SuppressLint("ValidFragment")
    public ProviderCaseFragment(String url) {
        this.url = url;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        Glide.with(getContext()).load(url).into(bannerIv);
        bannerIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // 240 is in pixels. A view that measures 200 high is cropped to fill it, and one
                // that measures 300 keeps the layout's scale type.
                if (bannerIv.getHeight() < 240) {
                    bannerIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // Removing the listener makes the height check run only on the first layout pass.
                bannerIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

        bannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoShowActivity.startPhotoShowActivity(mActivity, url);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_banner2;
    }
}

/*
 * Shows one image from the URL given to the constructor, loaded with Glide into a pinch-zoom view,
 * with the status bar made translucent over it. The URL is kept in a field and read in initViews
 * once the view is bound.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.PinchImageView;
import com.jaeger.library.StatusBarUtil;

@SuppressLint("ValidFragment")
public class ImgViewFragment extends BaseFragment {

    @BindView(R.id.img)
    PinchImageView img;


    private String url;

    public ImgViewFragment(String url) {

        this.url = url;
    }

    @Override
    public void initViews(View view, @Nullable Bundle saveinstancestate) {
        StatusBarUtil.setTranslucentForImageView(getActivity(), null);
        Glide.with(getActivity()).load(url).into(img);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_imgview;
    }
}

/*
 * Full-screen pager over a list of GoodsBanner images passed through the intent, with a
 * "current/total" counter label. startMediaShowActivity stores the list under "imageList";
 * initViews reads it back in handleIntent before initViewPager builds the adapter, so the key and
 * that order must stay in step.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.ui.adapter.GoodsBannerFragmentAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

/**
 * 多图浏览界面
 */
public class MediaShowActivity extends BaseActivity {

	@BindView(R.id.previewVp)
    ViewPager previewVp;
	@BindView(R.id.pagerIndexTv)
	TextView pagerIndexTv;
	//图片列表
	private ArrayList<GoodsBanner> imageList;


	@Override
    protected int getLayoutId() {
        return R.layout.activity_media_show;
    }

    /**
     * Uses the Serializable putExtra overload; handleIntent reads the list back with
     * getSerializableExtra under the same key.
     */
    public static void startMediaShowActivity(Context context, ArrayList<GoodsBanner> image){
        Intent intent = new Intent(context, MediaShowActivity.class);
        intent.putExtra("imageList", image);
        context.startActivity(intent);
    }

	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusBarUtil.setTranslucentForImageView(this, null);
		handleIntent();
		initViewPager();
	}

    private void handleIntent() {
        imageList = ((ArrayList<GoodsBanner>) getIntent().getSerializableExtra("imageList"));
    }

	private void initViewPager() {
		// A null or empty list leaves the pager without an adapter and the counter text as the
		// layout set it.
		if (imageList == null || imageList.size() == 0) {
			return;
		}
		pagerIndexTv.setText("1/" + imageList.size());
		GoodsBannerFragmentAdapter adapter = new GoodsBannerFragmentAdapter(getSupportFragmentManager());
		adapter.setData(imageList);
		previewVp.setAdapter(adapter);
		previewVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Pager positions are zero-based, so selecting position 2 of 5 images shows "3/5".
				pagerIndexTv.setText((position + 1) + "/" + imageList.size());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@OnClick({R.id.backIv})
	public void onClick(View view) {
		switch (view.getId()) {
			
			case R.id.backIv:
				finish();
				break;

			default:
				break;
		}

	}

	

}

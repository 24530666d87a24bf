/*
 * Shows video detail pages in a pager, inside a fullscreen window with a transparent status bar.
 * The static starters pick the mode through extras. The "single" source with a serialized
 * UserVideo gets a one-video adapter. An id under "list" plus a "tag" gets a per-category adapter
 * built from the session's movie category list. In list mode a title indicator is built from the
 * same list, the start page is chosen from the matching id or the session's saved page, and every
 * page change sends a broadcast. initViews also sends a state-change request with type 5 and shows
 * any error as a toast.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.model.UserVideo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SingleVideoDetailFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.VideoDetailFragmentAdapter;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

public class VideoDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIv)
    LinearLayout backIv;
    @BindView(R.id.parentRl)
    RelativeLayout parentRl;
    @BindView(R.id.contentVp)
    CustomViewPager contentVp;
    @BindView(R.id.viewpagerIndicator)
    MagicIndicator viewpagerIndicator;
    /**
     * Category id parsed from the "list" extra; stays 0 when that extra is absent.
     */
    private int goos_id;
    private List<String> tabList = new ArrayList<>();

    /**
     * Puts no extras, so initContentData takes the list branch with a null id and tag 0.
     */
    public static void startVideoDetailActivity(Context context) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startVideoDetailActivity(Context context, String type, UserVideo video) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The "single" value selects single mode. The video is read back with
        // getSerializableExtra, so it has to travel as a Serializable.
        intent.putExtra("source", "single");
        intent.putExtra("video", video);
        context.startActivity(intent);
    }

    public static void startVideoDetailActivity(Context context, String goosId, int tag) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // The category id travels as a string and is parsed later with Integer.parseInt; a
        // non-numeric value throws NumberFormatException.
        intent.putExtra("list", goosId);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the status bar transparent and the window fullscreen, then sizes the placeholder
        // statusBar view to the status bar's height so content starts below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = DensityUtil.getStatusBarHeight(this);
        // Content is set up before the state request is sent.
        initContentData();

        changeStatus();

    }

    private void changeStatus() {
        // Only an error reaches the user, as a toast with the exception text; a successful
        // response shows nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 5);
        ApiClient.getApi().modifystate(params).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(DelReceiverBean response) {
                int code = response.getCode();
            }
        });
    }

    /**
     * 単独から、他んから入ってきまして。
     */
    private void initContentData() {
        // Comparing from the literal handles a missing "source" extra, which then falls into the
        // list branch.
        if ("single".equals(getIntent().getStringExtra("source"))){
            viewpagerIndicator.setVisibility(View.INVISIBLE);
            // A missing "video" extra gives null, which is passed to the adapter as is.
            UserVideo userVideo = (UserVideo) getIntent().getSerializableExtra("video");
            SingleVideoDetailFragmentAdapter adapter = new SingleVideoDetailFragmentAdapter(getSupportFragmentManager(),userVideo);
            contentVp.setAdapter(adapter);
        }else {
            String goosId = getIntent().getStringExtra("list");
            // Defaults to 0 when absent; it is passed on to the adapter's setData.
            int tag = getIntent().getIntExtra("tag", 0);

            if (goosId != null) {
                goos_id = Integer.parseInt(goosId);
            }

            // The indicator is hidden in both modes, but in list mode it is still built and bound
            // to the pager.
            viewpagerIndicator.setVisibility(View.INVISIBLE);
            contentVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page selection sends this action with no extras.
                    sendBroadcast(new Intent("com.norlabex.pagerchangelistener"));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            VideoDetailFragmentAdapter adapter = new VideoDetailFragmentAdapter(getSupportFragmentManager());
            // The adapter and the indicator titles both come from the session's category list, so
            // page i and title i refer to the same category.
            adapter.setData(mSession.getMoviCateList(), tag);
            contentVp.setAdapter(adapter);
            contentVp.setScanScroll(false);
            initIndicator(goos_id, goosId);
        }
    }

    /**
     * 指示器
     */
    private void initIndicator(int goosid, String goosId) {
        List<MovieCate> moviCateList = mSession.getMoviCateList();
        // Every name except the last gets four spaces and a bar appended. For example, categories
        // A, B, C give "A    |", "B    |", "C".
        List<String> arrayList=new ArrayList<>();
        for (int i = 0; i < moviCateList.size(); i++) {
            if (i==moviCateList.size()-1){
                arrayList.add(moviCateList.get(i).getName());
            }else {
                arrayList.add(moviCateList.get(i).getName()+"    |");
            }

        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return arrayList == null ? 0 : arrayList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(arrayList.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFF4F6F7"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFFFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                Log.e("asdasdasd", "getTitleView: " + contentVp.getCurrentItem());
                // Tapping a title moves the pager to that page; ViewPagerHelper.bind below makes
                // the indicator follow the pager.
                simplePagerTitleView.setOnClickListener(v -> {
                    //切换contentvp与indicator相互联动。
                    contentVp.setCurrentItem(position);
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 30 dp wide line with 0 dp height, 5 dp above the bottom. For example, 30 dp is
                // 90 px at a density of 3.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setYOffset(UIUtil.dip2px(context, 5));

                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }

        });
        viewpagerIndicator.setNavigator(commonNavigator);
        contentVp.setScanScroll(false);
        // Shows dividers only between title views, not before the first or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(viewpagerIndicator, contentVp);
        // With a saved page and an id, the page of the category whose id matches is chosen. With a
        // saved page and no id, the saved page is used. With no saved page, only a matching id
        // moves the pager; otherwise it stays on page 0. For example, ids 3, 7, 9 and "7" select
        // page 1. The loop does not stop early, so the last match wins.
        if (mSession.getMainVideoCurrentPage() != 0) {
            if (goosId!=null){
                for (int i = 0; i < moviCateList.size(); i++) {
                    Log.e("cxvvxcxv", "onNext: "+ moviCateList.get(i).getId()+"  "+goosid );
                    // The page of the category whose id matches is selected.
                    if (moviCateList.get(i).getId() == goosid) {
                    contentVp.setCurrentItem(i);
                }
            }
            }else {
                contentVp.setCurrentItem(mSession.getMainVideoCurrentPage());
            }

        } else {
            if (goosId!=null){
                for (int i = 0; i < moviCateList.size(); i++) {
                    Log.e("cxvvxcxv", "onNext: "+ moviCateList.get(i).getId()+"  "+goosid );
                if (moviCateList.get(i).getId() == goosid) {
                    contentVp.setCurrentItem(i);
                }
                }
            }

        }
    }

    /**
     * Returns the pager's current index, whichever way that page was reached.
     */
    public int getCurrentPage() {
        return contentVp.getCurrentItem();
    }

    @OnClick({R.id.backIv})
    public void onClick(View view) {
        // Only backIv is bound to this handler; tapping it closes the activity.
        if (view.getId() == R.id.backIv) {
            finish();
        }
    }
}

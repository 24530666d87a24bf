/*
 * Shows a video screen in one of two modes, chosen by the extras on the launching Intent. In
 * single mode the pager holds one user video and the tab strip is hidden. In category mode the
 * pager holds one page per movie category, with a tab strip bound to it. The static start methods
 * write the extras that initContentData reads back, so their keys must match. In category mode the
 * adapter and initIndicator both read the session's getMoviCateList1, so tab i and page i name the
 * same category.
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
import android.widget.ImageView;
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
import com.norlabex.rabbit.ui.adapter.VideoDetailFragmentAdapter1;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscriber;

//视频观看界面
public class VideoDetailActivity1 extends BaseActivity {
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.viewpagerIndicator)
    MagicIndicator viewpagerIndicator;
    @BindView(R.id.backIv)
    LinearLayout backIv;
    @BindView(R.id.parentRl)
    RelativeLayout parentRl;

    @BindView(R.id.statusBar)
    View statusBar;
    private List<String> tabList = new ArrayList<>();
    /**
     * Category id parsed from the "list" extra. It stays 0 in single mode or when no id was
     * passed.
     */
    private int goos_id;

    /**
     * Starts with no extras. The source extra is then null, so initContentData takes the category
     * branch with tag 0 and no id to preselect.
     */
    public static void startVideoDetailActivity(Context context) {
        Intent intent = new Intent(context, VideoDetailActivity1.class);
        context.startActivity(intent);
    }

    /**
     * Starts single mode. The "single" marker selects the branch, and initContentData reads the
     * video back with getSerializableExtra.
     */
    public static void startVideoDetailActivity(Context context, String string,UserVideo data) {
        Intent intent = new Intent(context, VideoDetailActivity1.class);
        intent.putExtra("source","single");
        intent.putExtra("video",data);
        context.startActivity(intent);
    }

    /**
     * Starts category mode. id is a category id as decimal text; it is parsed with
     * Integer.parseInt and compared with MovieCate ids to pick the first page. tag is handed to
     * the page adapter.
     */
    public static void startVideoDetailActivity(Context context, String id, int tag) {
        Intent intent = new Intent(context, VideoDetailActivity1.class);
        intent.putExtra("list", id);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Alpha 0 lets the content draw under a transparent status bar. The next line then sizes
        // the statusBar view to the real status-bar height so it acts as a spacer above the
        // content.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);
        initContentData();
        changeStatus();
    }

    /**
     * Posts a state change of type 5 to the server. Any failure is shown as a toast with the
     * exception's text.
     */
    private void changeStatus() {
        Map map = new HashMap();
        map.put("type",5);
        ApiClient.getApi().modifystate(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(DelReceiverBean response) {
                        response.getCode();
                    }
                });
    }

    private void initContentData() {//根据不同的状态设置不同的界面
        String source = getIntent().getStringExtra("source");
        // Calling equals on the literal means a missing source extra (null) falls into the
        // category branch instead of throwing.
        if ("single".equals(source)){
            viewpagerIndicator.setVisibility(View.INVISIBLE);//不可见但仍占据空间
            UserVideo userVideo = (UserVideo) getIntent().getSerializableExtra("video");
            SingleVideoDetailFragmentAdapter singleVideoDetailFragmentAdapter1 = new SingleVideoDetailFragmentAdapter(getSupportFragmentManager(),userVideo);
            contentVp.setAdapter(singleVideoDetailFragmentAdapter1);
        }else {
            String id = getIntent().getStringExtra("list");
            // tag is 0 when the extra is absent.
            int tag = getIntent().getIntExtra("tag", 0);
            // With no id, goos_id keeps its value of 0. A non-numeric id makes Integer.parseInt
            // throw NumberFormatException.
            if (id != null) {
                goos_id = Integer.parseInt(id);
            }
            viewpagerIndicator.setVisibility(View.VISIBLE);

            // Every page change is broadcast with action com.norlabex.pagerchangelistener so other
            // components can react.
            contentVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // 通知页面已切换
                    sendBroadcast(new Intent("com.norlabex.pagerchangelistener"));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            VideoDetailFragmentAdapter1 adapter = new VideoDetailFragmentAdapter1(getSupportFragmentManager());//获取页卡
            adapter.setData(mSession.getMoviCateList1(), tag);//创建页卡
            contentVp.setAdapter(adapter);//设置适配器
            initIndicator(goos_id, id);//初始化头部的标签
        }

    }

    /**
     * Builds the tab strip, binds it to the pager, then picks the first page. When no id was
     * passed, a nonzero saved page from getMainVideoCurrentPage1 is used. When an id was passed,
     * the page whose category id equals goods_id is used instead, whether or not a saved page
     * exists.
     */
    private void initIndicator(int goods_id, String id) {
        List<MovieCate> moviCateList1 = mSession.getMoviCateList1();//获取分类列表
        // The anonymous adapter below captures this effectively final local list, not the field of
        // the same name.
        List<String> tabList = new ArrayList<>();
        for (int i = 0; i < moviCateList1.size(); i++) {
            // 若是最后一个不再加分隔符"|"
            if (i == moviCateList1.size() - 1) {
                tabList.add(moviCateList1.get(i).getName());
            } else {
                // For categories A, B, C the titles become "A    |", "B    |" and "C".
                tabList.add(moviCateList1.get(i).getName() + "    |");
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {//返回头部的显示，设置每个栏的样式
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {//设置显示的样式
                // Titles are 16sp. Both the normal and the selected colours are near-white, and
                // the scaling title view marks the selected tab by size.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                simplePagerTitleView.setText(tabList.get(index));//设置显示的数据
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFF4F6F7"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFFFF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                Log.e("asdasdasd", "getTitleView: "+contentVp.getCurrentItem() );
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap moves the pager to that tab's
                        // own page.
                        contentVp.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {//设置显示的指示器
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY fixes the line at 30 dp whatever the title width. Its height is set
                // to 0 dp, it sits 5 dp from the bottom, and its corners are rounded by 2 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        viewpagerIndicator.setNavigator(commonNavigator);//设置显示哪些栏
        // getTitleContainer exists only after setNavigator has attached the navigator and built
        // its layout, so this call must come after that line.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分割线
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(viewpagerIndicator, contentVp);
        if (mSession.getMainVideoCurrentPage1() != 0) {
            if (id!=null){
                // The page of the category whose id matches is selected; with no match the pager
                // stays where it is.
                for (int i = 0; i < moviCateList1.size(); i++) {
                    Log.e("cxvvxcxv", "onNext: " + moviCateList1.get(i).getId() + "  " + goods_id);
                    // Ids are compared as ints and the loop does not break. If several categories
                    // share the id, the last match is selected.
                    if (moviCateList1.get(i).getId() == goods_id) {
                        contentVp.setCurrentItem(i);
                    }
                }
            }else {
                // ViewPager clamps an index past the last page to the last page.
                contentVp.setCurrentItem(mSession.getMainVideoCurrentPage1());
            }
        } else if(id!=null){
            for (int i = 0; i < moviCateList1.size(); i++) {
                Log.e("cxvvxcxv", "onNext: " + moviCateList1.get(i).getId() + "  " + goods_id);
                if (moviCateList1.get(i).getId() == goods_id) {
                    contentVp.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Returns the pager's selected index. In category mode this is also the index into
     * getMoviCateList1.
     */
    public int getCurrentPage() {
        return contentVp.getCurrentItem();
    }

    /**
     * The binding class sends back-button taps here through its debounced listener.
     */
    @OnClick({R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }
}

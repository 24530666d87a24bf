/*
 * Shows a paged list of today's picks for one module. The module id from the intent is sent to
 * getTodaySelectionTitle. The returned titles become the pages of a ViewPager, through
 * TodaySelectionListFragmentAdapter, and also the tabs of a MagicIndicator bound to that pager.
 * The adapter is created before the request is sent because the response callback hands it the
 * title data. A failed or empty response shows the empty layout, and either back button closes the
 * activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TodaySelectionTitleBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.TodaySelectionListFragmentAdapter;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscriber;

/**
 * 今日精选界面
 *
 */
public class TodaySelectionActivity extends BaseActivity{

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private int mModuleId;//启动时传入的模块ID
    private TodaySelectionListFragmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_selection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Uses module 2 when the launching intent has no "moduleId" extra.
        mModuleId = getIntent().getIntExtra("moduleId",2);
        initContentVp();
        getIndicator();
        
    }
    /**
     * 初始化vp及adapter
     */
    private void initContentVp() {
        mAdapter = new TodaySelectionListFragmentAdapter(getSupportFragmentManager());
        contentVp.setAdapter(mAdapter);
    }

    /**
     * 请求导航栏
     */
    private void getIndicator() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",mModuleId);
        ApiClient.getApi().getTodaySelectionTitle(params)
                .map(ApiClient::<ArrayList<TodaySelectionTitleBean>>map)
                .subscribe(new Subscriber<ArrayList<TodaySelectionTitleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks can arrive after the activity has started finishing, so the UI
                        // is not touched in that case.
                        if (isFinishing()) {
                            return;
                        }
                        emptyRl.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNext(ArrayList<TodaySelectionTitleBean> beanArrayList) {
                        if (isFinishing()) {
                            return;
                        }
                        // A null or empty list is treated like a failure: the empty layout is
                        // shown and no tabs are built.
                        if (beanArrayList != null && beanArrayList.size() > 0){
                            emptyRl.setVisibility(View.GONE);
                            initTablayout(beanArrayList);
                        }else{
                            emptyRl.setVisibility(View.VISIBLE);

                        }

                    }
                });
    }

    /**
     * 初始化tablayout
     * @param beanArrayList
     */
    private void initTablayout(ArrayList<TodaySelectionTitleBean> beanArrayList) {
        // Tab labels keep the order of the response, so tab i and page i come from the same bean.
        final List<String>  tabList = new ArrayList<>();
        for (TodaySelectionTitleBean tag:beanArrayList){
            tabList.add(tag.getTitle());
        }
        mAdapter.setData(beanArrayList);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With three or fewer tabs, adjust mode spreads the tabs across the bar's width. With four
        // or more, for example five, each tab keeps its own width.
        if(tabList.size() <= 3){
            commonNavigator.setAdjustMode(true);
        }else{
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFE"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                // Tapping a tab selects the matching page. The opposite direction, from pager to
                // tabs, comes from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(view -> {
                    contentVp.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(indicator,contentVp);

    }


    /**
     * 返回按钮及空页面的返回按钮
     */
    @OnClick({R.id.backIV,R.id.empty_backIV})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Both the title-bar back button and the one on the empty layout close the screen.
            case R.id.empty_backIV:
            case R.id.backIV: {
                finish();
            }break;
        }
    }
}

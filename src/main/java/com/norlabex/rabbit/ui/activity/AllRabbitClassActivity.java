/*
 * Shows three fixed ranking tabs above a ViewPager whose pages come from RabbitClassAdapter1, with
 * a MagicIndicator tab strip kept in step with the pager. initViews builds the title list in
 * getTag before initTablayout reads it. The pager adapter, a CommonNavigator that creates one
 * scaling title view per tab with a short rounded underline, and the binding of indicator to pager
 * are then wired up. The loading view is shown and dismissed within the same call, since nothing
 * is fetched.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.RabbitClassAdapter1;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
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

/**
 * 全部素材课列表页面
 */
public class AllRabbitClassActivity extends BaseActivity {
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager)
    CustomViewPager contentVp;

    /**
     * Tab titles in display order; title i labels page i of the pager.
     */
    private List<String> mCates;


    public static void startAllRabbitClassActivity(Context context) {
        Intent intent = new Intent(context, AllRabbitClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_rabbit_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        initTitleBar();
        getTag();
        initTablayout();
    }

    private void getTag() {
        // Must run before initTablayout, which iterates this list.
        mCates = new ArrayList<>();
        mCates.add("阅读榜");
        mCates.add("热门榜");
        mCates.add("收藏榜");
    }


    private void initTablayout() {
        // Separate copy read by the navigator adapter, so the strip's titles stay as they were
        // even if mCates is changed later.
        final List<String> tabList = new ArrayList<>();
        for (String cate : mCates) {
            tabList.add(cate);
        }
        RabbitClassAdapter1 titleAdapter = new RabbitClassAdapter1(getSupportFragmentManager());
        contentVp.setAdapter(titleAdapter);
        // The pager adapter is given the same three titles that the strip shows.
        titleAdapter.setData(mCates);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is captured by the click lambda, so tapping the third title moves the
                // pager to item 2.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f0333333"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator customIndicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than at the
                // title's width.
                customIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                customIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                customIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                customIndicator.setYOffset(UIUtil.dip2px(context, 0));
                customIndicator.setRoundRadius(UIUtil.dip2px(context, 5));
                return customIndicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Links pager scrolling and page changes to the indicator, so swiping the pager moves the
        // underline and the selected title.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
        dismissLoading();
    }

    private void initTitleBar() {
        // Makes the status bar translucent with alpha 0 and no view to offset.
        StatusBarUtil.setTranslucentForImageView(mContext, 0, null);
    }

    @OnClick(R.id.rabbit_mine_back)
    public void onClick(View view) {
        if (view.getId() == R.id.rabbit_mine_back) {
            finish();
        }
    }
}

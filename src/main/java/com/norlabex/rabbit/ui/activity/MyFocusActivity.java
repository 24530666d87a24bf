/*
 * Shows a swipeable screen with two pages, one fragment per page. A tab strip sits above the
 * pager, and its highlighted title and underline follow the selected page. initViews builds
 * everything once: it calls initRefreshLayout, which only delegates to initTabLayout. The back
 * button closes the screen. The fragment list and the title list are built in the same order, so
 * tab index n always labels pager page n.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.MyFocusFragment;
import com.norlabex.rabbit.ui.fragment.MyFocusShopFragment;
import com.norlabex.rabbit.views.OrderListIndicator;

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
 * @description 我的收藏
 */
public class MyFocusActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;

    /**
     * 启动MyFocusActivity
     */
    public static void startMyFocusActivity(Context context) {
        Intent intent = new Intent(context, MyFocusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfocus;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        initTabLayout();
    }

    private void initTabLayout() {
        // The order here fixes the page order: index 0 is MyFocusFragment and index 1 is
        // MyFocusShopFragment, matching the two titles added below.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyFocusFragment());
        fragmentList.add(new MyFocusShopFragment());
        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);

        // Declared final so the anonymous navigator adapter can read it. getCount returns its
        // size, 2, so the navigator asks for exactly two title views.
        final List<String> tabList = new ArrayList<>();
        tabList.add("服务商");
        tabList.add("店铺");

        tablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view captures its own index, so tapping title 1 calls
                // setCurrentItem(1) and the pager moves to the second fragment.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                // Titles are 14sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY makes the underline use the fixed line width set next rather than
                // the title's width. dip2px turns dp into device pixels, so 26dp at density 3
                // gives 78px and the line keeps the same physical size on every screen.
                OrderListIndicator indicator = new OrderListIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 26));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are requested only between titles, not at either end of the row.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Binding forwards the pager's scroll and selection events to the indicator, so swipes
        // move the highlight and underline. The title click listeners handle the other direction.
        ViewPagerHelper.bind(tablayout, mViewPager);

    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}

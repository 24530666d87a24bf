/*
 * Shows a titled screen with two swipeable tabs, "策划站" served by RabbitPlanFragment and "求助站"
 * served by TabOneFragment. initIndicator fills mTabList and builds the MagicIndicator navigator,
 * then binds it to the ViewPager so tab taps and swipes stay in step. initViews calls it before
 * setting the pager adapter because the adapter's getCount reads mTabList. The back button
 * finishes the host activity.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RabbitPlanningFragment extends BaseFragment {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.indicator)
    MagicIndicator tabStrip;
    @BindView(R.id.viewpager)
    CustomViewPager contentViewPager;
    private List<String> mTabList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rabbit_planning;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titleTV.setText("找方案");
        initIndicator();
        // The child fragment manager keeps the pages nested inside this fragment's lifecycle.
        contentViewPager.setAdapter(new PlanningTypeAdapter(getChildFragmentManager()));
    }

    /**
     * An inner class, so it can read mTabList from the enclosing fragment.
     */
    public class PlanningTypeAdapter extends FragmentPagerAdapter {

        public PlanningTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields TabOneFragment; with two tabs that is position 1.
            if (position == 0) {
                return new RabbitPlanFragment();
            } else {
                return new TabOneFragment();
            }
        }

        @Override
        public int getCount() {
            // The page count follows the tab list, so a third title would add a third page, also a
            // TabOneFragment.
            return mTabList.size();
        }
    }

    /**
     * 初始化滑动选项卡
     */
    private void initIndicator() {

        mTabList = new ArrayList<>();
        mTabList.add("策划站");
        mTabList.add("求助站");

        tabStrip.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each tab title is a SimplePagerTitleView, 16sp, with separate colors for its
                // normal and selected states.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                //设置tab属性
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


                // Tapping a title switches the pager to that index; the helper binding then moves
                // the indicator.
                simplePagerTitleView.setOnClickListener(v -> {
                    contentViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);

                // MODE_EXACTLY draws a line of fixed width, here 30dp wide and 3dp high with 2dp
                // rounded corners, no matter how wide the title text is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
//        MagicIndicator魔术指示器提供ViewPagerHelper方法，将其和ViewPager进行绑定
        ViewPagerHelper.bind(tabStrip, contentViewPager);
    }

    @OnClick({R.id.backIV})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                // requireNonNull throws if the fragment is no longer attached, instead of failing
                // later on a null activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
        }

    }
}

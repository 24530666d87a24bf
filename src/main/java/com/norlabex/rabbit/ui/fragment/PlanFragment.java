/*
 * Shows a row of tab titles above a ViewPager, one tab per child category passed in through the
 * arguments bundle. newInstance stores the list under "data", and initViews reads it back and
 * attaches a PlanTwoAdapter to the pager. Only when the list has entries does it give that list to
 * the adapter and build a MagicIndicator navigator whose tab taps and pager swipes stay in step.
 * initContentVp has to run before initSelector, because initSelector calls setData on the adapter
 * that initContentVp creates.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.ui.adapter.PlanTwoAdapter;
import com.norlabex.rabbit.views.CommonPagerTitleView;
import com.norlabex.rabbit.views.CommonScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.CustomIndicator;

import java.io.Serializable;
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

public class PlanFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabStrip)
    MagicIndicator indicator;

    private PlanTwoAdapter mPlanTwoAdapter;
    /**
     * Child categories read from the arguments; when null or empty, no tabs are built and the
     * adapter gets no data.
     */
    private List<SonCateBean.ChildBean> mData;


    public PlanFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to Serializable for the bundle, so it must be an implementation such as
     * ArrayList or the cast throws ClassCastException.
     */
    public static PlanFragment newInstance(List<SonCateBean.ChildBean> sonCateBeans) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) sonCateBeans);
        PlanFragment fragment = new PlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleIntent() {
        Bundle arguments = getArguments();
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null and this line throws. The cast is unchecked, so a wrong element type only fails
        // later, when an element is used.
        mData = (List<SonCateBean.ChildBean>) arguments.getSerializable("data");
    }

    @Override
    public void initViews(View mainView, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initContentVp();
        initSelector();
    }

    private void initContentVp() {
        mPlanTwoAdapter = new PlanTwoAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPlanTwoAdapter);
    }

    private void initSelector() {
        if (mData != null && mData.size() > 0) {

            // Titles are collected once so the navigator adapter can look them up by tab position.
            final List<String> tabList = new ArrayList<>();
            for (SonCateBean.ChildBean lphCateBean : mData) {
                tabList.add(lphCateBean.getName());
            }

            mPlanTwoAdapter.setData(mData);
            indicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
            CommonNavigator commonNavigator = new CommonNavigator(getContext());

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabList == null ? 0 : tabList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    CommonPagerTitleView clipPagerTitleView = new CommonScaleTransitionPagerTitleView(context);
                    clipPagerTitleView.setText(tabList.get(index));
                    // Each tab gets an equal share of the first value from getScreenPixel plus 45,
                    // using integer division; for example 1080 with 3 tabs gives (1080 + 45) / 3 =
                    // 375 px per tab.
                    clipPagerTitleView.setWidth((DensityUtil.getScreenPixel(mActivity)[0] + 45) / tabList.size());
                    clipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    clipPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                    //实际显示文字大小调整
                    clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    // Tapping a title moves the pager to the same index, so tab i always shows
                    // page i.
                    clipPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // This local shadows the MagicIndicator field; it is the line drawn under the
                    // selected title, not the tab strip itself.
                    CustomIndicator indicator = new CustomIndicator(context);
                    // MODE_EXACTLY keeps the line at the fixed 30 dp width set below instead of
                    // matching the title width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Binds the indicator to the pager's scroll and selection events so the highlighted
            // tab follows swipes; without it the highlight would not follow the pager.
            ViewPagerHelper.bind(indicator, mViewPager);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must provide the viewpager and tabStrip ids bound to the fields above.
        return R.layout.fragment_plan;
    }
}

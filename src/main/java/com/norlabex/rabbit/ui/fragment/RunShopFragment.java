/*
 * Shows one swipeable page per child category, with a scrollable tab strip of their names above
 * the pager. The category list arrives through the arguments bundle. initSelector builds the tab
 * titles from it, gives the full list to the page adapter, and links the tab strip and the pager
 * so that each follows the other. When the list is null or empty, neither the pager adapter nor
 * the tabs are set up.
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
import com.norlabex.rabbit.ui.adapter.RunTwoAdapter;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RunShopFragment extends BaseFragment {
    @BindView(R.id.tabStrip)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Child categories read from the arguments; their order sets both the tab order and the page
     * order.
     */
    private List<SonCateBean.ChildBean> mData;
    private RunTwoAdapter mPlanTwoAdapter;

    public static RunShopFragment newInstance(List<SonCateBean.ChildBean> list) {
        Bundle bundle = new Bundle();
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException.
        bundle.putSerializable("data", (Serializable)list);
        RunShopFragment fragment = new RunShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 解析intent
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        // Unchecked cast back to the list type that newInstance stored under "data".
        mData = (List<SonCateBean.ChildBean>)bundle.getSerializable("data");
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initContentVp();
        initSelector();
    }

    private void initContentVp() {

    }

    private void initSelector() {
        // With no data, the method returns without setting any pager adapter or navigator.
        if (mData != null && mData.size()>0){
            final List<String>  tabList = new ArrayList<>();
            for (SonCateBean.ChildBean bean : mData){
                tabList.add(bean.getName());
            }

            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            mPlanTwoAdapter = new RunTwoAdapter(getChildFragmentManager());
            mPlanTwoAdapter.setData(mData);
            mViewPager.setAdapter(mPlanTwoAdapter);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            // Adjust mode spreads three or fewer titles evenly across the strip; with four or
            // more, the titles keep their own widths and the strip scrolls.
            if (tabList.size() <= 3) {
                commonNavigator.setAdjustMode(true);
            } else {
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
                    // Each title is a quarter of the first dimension that DensityUtil reports; for
                    // example, 1080 gives titles 270 pixels wide.
                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(mActivity)[0] / 4);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#010101"));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // A tap on a title moves the pager to that index, and the bound helper then
                    // moves the highlight.
                    simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomIndicator indicator = new CustomIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 30dp width set below, whatever the
                    // width of the title.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Forwards the pager's scroll and selection events to the indicator, so swiping pages
            // moves the tab highlight.
            ViewPagerHelper.bind(indicator, mViewPager);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan;
    }
}

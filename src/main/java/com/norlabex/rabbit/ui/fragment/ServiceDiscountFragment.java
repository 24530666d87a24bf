/*
 * Shows a three-tab coupon screen with a MagicIndicator tab strip kept in step with a ViewPager
 * whose pages come from DiscountAdapter. initViews hides the title bar and calls getData, which
 * asks the API for a coupon count with status 1 and type 2. The tabs are built only after that
 * reply arrives through onNext or onError. A nonzero count is appended to the first tab's label.
 * The request's Subscription is kept so that onDestroyView can cancel it.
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
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.MyCoupon;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountAdapter;
import com.norlabex.rabbit.views.CustomIndicators;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;
import rx.Subscription;

public class ServiceDiscountFragment extends BaseFragment {
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    /**
     * Rebuilt on every initTabLayout call. Both the pager adapter and the navigator adapter read
     * tab names and order from it.
     */
    private List<IndicatorType> mIndicatorTypes;
    /**
     * Set from the API response before being passed to initTabLayout, whose parameter has the same
     * name.
     */
    private int mCount;
    /**
     * Handle to the pending coupon request, cancelled in onDestroyView.
     */
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titlebarLl.setVisibility(View.GONE);

      getData();

    }
    private void getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("status", 1);
        map.put("type", 2);
        mSubscription = ApiClient.getApi()
                .myCoupon(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MyCoupon>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request still builds all three tabs, with no count in the first
                        // label.
                        initTabLayout(0);
                    }
                    @Override
                    public void onNext(MyCoupon myCoupon) {
                        mCount = myCoupon.getCount();
                        initTabLayout(mCount);
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name, so the label uses the passed value. For
     * example, 3 gives the first tab its name followed by "(3)", while 0 gives the bare name.
     */
    private void initTabLayout(int mCount) {

        mIndicatorTypes = new ArrayList<>();
        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(1);
        if (mCount != 0) {
            indicatorType1.setName("未使用" +"(" + mCount + ")");
        } else {
            indicatorType1.setName("未使用" );

        }

        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(2);
        indicatorType2.setName("已使用");
        IndicatorType indicatorType3 = new IndicatorType();
        indicatorType3.setType(3);
        indicatorType3.setName("已过期" );
        // The order of these three adds fixes the tab order. Tab index i shows the list entry at
        // index i.
        mIndicatorTypes.add(indicatorType1);
        mIndicatorTypes.add(indicatorType2);
        mIndicatorTypes.add(indicatorType3);

        DiscountAdapter fragmentAdapter = new DiscountAdapter(getChildFragmentManager());
        fragmentAdapter.setData(mIndicatorTypes,2);//设置数据和类型
        mViewPager.setAdapter(fragmentAdapter);


        //tablayout设置
        tablayout.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                // The null guard returns 0 if the navigator asks for a count before the list
                // exists.
                return mIndicatorTypes == null ? 0 : mIndicatorTypes.size();
            }

            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);
                clipPagerTitleView.setText(mIndicatorTypes.get(index).getName());
                // Gives each title an equal share of the first value from
                // DensityUtil.getScreenPixel. For example, 1080 divided by 3 tabs gives 360 pixels
                // per title.
                clipPagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mIndicatorTypes.size());
                clipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Tapping a title jumps the pager to that title's index.
                clipPagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                });
                return clipPagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a fixed 24dp line, 2dp tall, with its corners rounded by 2dp
                // and no vertical offset.
                CustomIndicators indicator = new CustomIndicators(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }

        });
        // setNavigator runs first because CommonNavigator builds its title container when it is
        // attached, so getTitleContainer is read afterwards.
        tablayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Links the pager's page changes to the indicator so the selected tab follows swipes.
        ViewPagerHelper.bind(tablayout, mViewPager);

    }

    @Override
    public void onDestroyView() {
        // Cancels the pending coupon request so its callbacks stop running after the view is torn
        // down. The null check covers the case where initViews never ran.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}

/*
 * Shows the user's coupons in three tabs, unused, used and expired, over a ViewPager, with the
 * count fetched from the server shown in the first tab's title. initViews shows a loading state,
 * hides the title bar and calls getData, which requests the coupons with status 1 and type 1. Both
 * onNext and onError call initTabLayout, with the reply's count or 0, and that method builds the
 * tab list, the page adapter and the indicator, binds them and ends the loading state.
 * onDestroyView cancels the request so no callback builds tabs after the view is gone.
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

public class ShopDiscountFragment extends BaseFragment {
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    private int mCount;
    private List<IndicatorType> mIndicatorTypes;
    /**
     * Kept so onDestroyView can cancel the request.
     */
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // dismissLoading runs at the end of initTabLayout, which is reached from onNext or onError.
        showLoading();
        // The layout's title bar is hidden in this fragment.
        titlebarLl.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("status", 1);
        params.put("type", 1);
        mSubscription = ApiClient.getApi().myCoupon(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MyCoupon>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still builds the tabs, with count 0 so the first title
                        // has no number, and still ends the loading state.
                        initTabLayout(0);
                    }

                    @Override
                    public void onNext(MyCoupon myCoupon) {
                        // Only the count is read from the reply.
                        mCount = myCoupon.getCount();
                        initTabLayout(mCount);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late reply from running initTabLayout on views of a destroyed
        // view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Builds the tab list, adapter and navigator from scratch; getData calls it once, from onNext
     * or onError.
     */
    private void initTabLayout(int count) {
        mIndicatorTypes = new ArrayList<>();
        IndicatorType indicatorType = new IndicatorType();
        indicatorType.setType(1);
        // Count 0 gives the plain title; count 5 gives "未使用(5)".
        if (count != 0) {
            indicatorType.setName("未使用(" + count + ")");
        } else {
            indicatorType.setName("未使用");
        }

        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(2);
        indicatorType1.setName("已使用");

        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(3);
        indicatorType2.setName("已过期");
        // Tab order is type 1, 2, 3, and DiscountAdapter receives the list in that order.
        mIndicatorTypes.add(indicatorType);
        mIndicatorTypes.add(indicatorType1);
        mIndicatorTypes.add(indicatorType2);
        // The child fragment manager makes this fragment the owner of the page fragments.
        DiscountAdapter discountAdapter = new DiscountAdapter(getChildFragmentManager());
        discountAdapter.setData(mIndicatorTypes, 1);
        mViewPager.setAdapter(discountAdapter);
        tablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        //定义自定义的导航栏魔术指示器
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 titles when the list is null.
                return mIndicatorTypes == null ? 0 : mIndicatorTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorTypes.get(index).getName());
                // Each title takes an equal share of the screen width, e.g. 1080 px over 3 tabs
                // gives 360 px each.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mIndicatorTypes.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the page; swipes update the titles through
                        // ViewPagerHelper.bind below.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicators indicator = new CustomIndicators(context);
                // With MODE_EXACTLY the underline uses the fixed 24 dp width set next, not the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        //将IndicatorController绑定到ViewPager
        tablayout.setNavigator(commonNavigator);
        // Read after setNavigator, which attaches the navigator to the indicator.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the indicator in step as the ViewPager scrolls and changes page.
        ViewPagerHelper.bind(tablayout, mViewPager);
        // Ends the loading state started in initViews.
        dismissLoading();
    }
}

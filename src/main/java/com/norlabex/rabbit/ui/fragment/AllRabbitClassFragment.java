/*
 * Shows a collapsing header above a three-tab pager of ranking lists, with a title strip whose top
 * margin and a second tab row change as the header collapses. initViews builds the fixed label
 * list first, because initTablayout reads mCates to feed both the pager adapter and the strip's
 * titles. Tapping a title moves the pager, and ViewPagerHelper keeps the strip in step with
 * swipes. Leaving through a back press or either back button sends a named broadcast and then pops
 * the host activity's fragment back stack.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.AllRabbitClassActivity;
import com.norlabex.rabbit.ui.adapter.RabbitClassAdapter1;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.UiUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jaeger.library.StatusBarUtil;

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

public class AllRabbitClassFragment extends BaseFragment {

    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager)
    CustomViewPager contentVp;
    /**
     * Tab labels in page order. getTag1 fills this and initTablayout reads it, so it is null until
     * getTag1 has run.
     */
    private List<String> mCates;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Starts false. Only onHiddenChanged reads it, to pick the status bar style when the fragment
     * becomes visible again.
     */
    private boolean isTitleBarWhiteStyle;
    @BindView(R.id.tab2)
    LinearLayout tab2;

    /**
     * Opens AllRabbitClassActivity from any Context; it uses no fragment state.
     */
    public static void startAllRabbitClassActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AllRabbitClassActivity.class));
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the collapse listener is registered first, getTag1 must run before
        // initTablayout iterates mCates, and the loading view shown here is dismissed at the end
        // of initTablayout.
        showLoading();
        initTitleBar();
        getTag1();
        initTablayout();
        // Starts with the expanded-header overlap, the same value the collapse listener applies
        // whenever the header is not fully collapsed.
        setIndicatorLocation(15);

    }

    private void getTag1() {
        mCates = new ArrayList<>();
        mCates.add("阅读榜");
        mCates.add("热门榜");
        mCates.add("收藏榜");
    }

    private void initTablayout() {
        // The navigator adapter captures this separate list, so its title count and text come from
        // the labels as they were when the tabs were built.
        List<String> tabList = new ArrayList<>();
        for (String item : mCates) {
            tabList.add(item);
        }
        RabbitClassAdapter1 adapter = new RabbitClassAdapter1(getChildFragmentManager());
        contentVp.setAdapter(adapter);
        // Called right after setAdapter with the same labels, so the page order matches the title
        // order.
        adapter.setData(mCates);
        CommonNavigator navigator = new CommonNavigator(mActivity);
        // Spreads the three titles evenly across the strip width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f0333333"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title selects the page at the same index, so the title order and the
                // page order must agree.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line is fixed at 25dp wide and 3dp tall with a 5dp corner radius, and it has
                // no vertical offset under the selected title.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(navigator);
        // Called after setNavigator has attached the navigator to the strip.
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Forwards the pager's scroll and selection callbacks to the strip, so the indicator
        // follows swipes as well as taps.
        ViewPagerHelper.bind(pagerIndicator, contentVp);//绑定
        dismissLoading();
    }

    /**
     * 头部视图
     */
    private void initTitleBar() {//根据标题栏折叠状态调整指示器位置和tab2的显示
        // verticalOffset goes from 0 when expanded down to minus getTotalScrollRange when fully
        // collapsed. For example, with a range of 300px an offset of -300 sums to 0 and counts as
        // collapsed (no overlap, tab2 shown), while -299 counts as not collapsed (-15dp overlap,
        // tab2 hidden).
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset + appBarLayout.getTotalScrollRange() != 0) {
                setIndicatorLocation(15);
                tab2.setVisibility(View.GONE);

            } else {
                setIndicatorLocation(0);
                tab2.setVisibility(View.VISIBLE);
            }


        });
    }
    /**
     * Pulls the strip up by the given dp through a negative top margin: 15 gives minus 15dp in
     * pixels, and 0 removes the overlap. The cast requires the strip's parent to be a
     * LinearLayout.
     */
    public void setIndicatorLocation(int dps) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pagerIndicator.getLayoutParams();
        layoutParams.topMargin = -UiUtils.dip2px(dps);
        pagerIndicator.setLayoutParams(layoutParams);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Acts only when the fragment becomes visible; a hide call leaves the status bar
            // alone. Each branch writes back the value the flag already holds.
            if (isTitleBarWhiteStyle) {//只针对白色 状态栏字体颜色需特殊处理一下
                isTitleBarWhiteStyle = true;
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
            } else {
                isTitleBarWhiteStyle = false;
                StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
            }
        }
    }
    @Override
    public boolean onBackPressed() {
        // The broadcast goes out before the pop. Returning true reports the back press as handled,
        // and requireNonNull throws if the fragment is no longer attached.
        Intent intent = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent);
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }
    @OnClick({R.id.rabbit_mine_back, R.id.rabbit_mine_back1})
    public void onClick(View view) {
        Intent intent = new Intent("com.norlabex.backfinsh");
        // Both back buttons repeat what onBackPressed does: broadcast, then pop the host's back
        // stack.
        switch (view.getId()) {
            case R.id.rabbit_mine_back:
                mActivity.sendBroadcast(intent);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.rabbit_mine_back1:
                mActivity.sendBroadcast(intent);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_rabbit_class;
    }
}

/*
 * Shows two tabs, for types 1 and 2, over a ViewPager of fragments, with a title bar and a back
 * button. initTabLayout builds one list of IndicatorType entries and feeds it to both the fragment
 * adapter and the tab navigator, so tab index and page index match. Tapping a title moves the
 * pager. ViewPagerHelper.bind feeds the pager's scroll and selection back to the indicator, so the
 * two stay in step both ways.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.adapter.MyCommentAdapter;
import com.norlabex.rabbit.views.CustomIndicators;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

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

public class MyCommentActivity extends BaseActivity {

  @BindView(R.id.tablayout)
  MagicIndicator tablayout;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.titleTV)
  TextView titleTV;

  private String mMessage;

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initTitleBar();
    initTabLayout();
  }

  private void initTabLayout() {
    // List order sets both the tab order and the page order, so type 1 is index 0 and type 2 is
    // index 1.
    List<IndicatorType> indicatorTypes = new ArrayList<>();
    IndicatorType indicatorType = new IndicatorType();
    indicatorType.setType(1);
    indicatorType.setName("未评价");
    IndicatorType indicatorType1 = new IndicatorType();
    indicatorType1.setType(2);
    indicatorType1.setName("已评价");
    indicatorTypes.add(indicatorType);
    indicatorTypes.add(indicatorType1);

    // Uses the support fragment manager, so the pages are fragments managed by this activity.
    MyCommentAdapter mFragmentAdapter = new MyCommentAdapter(getSupportFragmentManager());
    mFragmentAdapter.setData(indicatorTypes);
    mViewPager.setAdapter(mFragmentAdapter);
    tablayout.setBackgroundColor(Color.parseColor("#ffffff"));
    CommonNavigator mCommonNavigator = new CommonNavigator(this);
    mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return indicatorTypes == null ? 0 : indicatorTypes.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(indicatorTypes.get(index).getName());
        // Each title gets an equal share of the screen width, for example 1080 px / 2 tabs = 540
        // px, so the titles exactly fill the strip.
        int widths = DensityUtil.getScreenPixel(context)[0] / indicatorTypes.size();
        simplePagerTitleView.setWidth(widths);
        simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The captured index ties each title to its page, so a tap jumps the pager to the matching
        // page.
        simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        CustomIndicators customIndicators = new CustomIndicators(context);
        customIndicators.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line is half the screen wide, which equals one title's width only while there are
        // exactly two tabs; adding a tab would leave the line wider than its title.
        customIndicators.setLineWidth(UIUtil.getScreenWidth(context) / 2);
        customIndicators.setLineHeight(UIUtil.dip2px(context, 3));
        customIndicators.setYOffset(UIUtil.dip2px(context, 0));
        customIndicators.setRoundRadius(UIUtil.dip2px(context, 2));
        return customIndicators;
      }
    });
    // The navigator must be set before the title container is read below, and before the pager is
    // bound.
    tablayout.setNavigator(mCommonNavigator);
    LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // Binding runs last, once the adapter and navigator exist, so the indicator follows the
    // pager's scroll offsets and page changes.
    ViewPagerHelper.bind(tablayout, mViewPager);
  }

  /**
   * 初始化titlebar
   */
  private void initTitleBar() {
    titleTV.setText("我的评价");
    titleTV.setTextColor(this.getResources().getColor(R.color.color_app_blac));
    titleTV.getPaint().setFakeBoldText(true);
    // The single-argument setTextSize takes sp units, so this is 18 sp.
    titleTV.setTextSize(18);
  }

  /**
   * Only backIV is bound to this handler, so a click always ends in finish().
   */
  @OnClick({R.id.backIV})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backIV:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_look_log;
  }
}

/*
 * Shows two log lists, "sent by me" (type 1) and "copied to me" (type 2), in a ViewPager under a
 * MagicIndicator tab bar. initViews reads an optional "message" extra, sets the title, then builds
 * the pages and tabs. The tabs come from a CommonNavigatorAdapter over the same indicatorTypes
 * list given to LookLogAdapter, so tab index and page index match, and ViewPagerHelper.bind keeps
 * them in step.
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
import com.norlabex.rabbit.ui.adapter.LookLogAdapter;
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

public class LookLogActivity extends BaseActivity {


  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  @BindView(R.id.tablayout)
  MagicIndicator tablayout;

  /**
   * Only tested for null; any non-null value, even an empty string, opens the second page.
   */
  private String mMessage;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_look_log;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mMessage=getIntent().getStringExtra("message");
    initTitleBar();
    initTabLayout();
  }

  private void initTabLayout() {


    // The order of this list sets both the page order and the tab order.
    List<IndicatorType> indicatorTypes = new ArrayList<>();

    IndicatorType indicatorType = new IndicatorType();
    indicatorType.setType(1);
    indicatorType.setName("我发出的");

    IndicatorType indicatorType2 = new IndicatorType();
    indicatorType2.setType(2);
    indicatorType2.setName("抄送我的");

    indicatorTypes.add(indicatorType);
    indicatorTypes.add(indicatorType2);

    LookLogAdapter adapter = new LookLogAdapter(getSupportFragmentManager());
    adapter.setData(indicatorTypes);
    mViewPager.setAdapter(adapter);

    tablayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
    CommonNavigator cn = new CommonNavigator(this);
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Returns zero for a null list, so the navigator then builds no tabs.
        return indicatorTypes == null ? 0 : indicatorTypes.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        scaleTransitionPagerTitleView.setText(indicatorTypes.get(index).getName());
        // Each tab gets an equal share of the screen width; for example, 1080 px across 2 tabs
        // gives 540 px.
        scaleTransitionPagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / indicatorTypes.size());
        scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
        scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
        scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Clicking a tab moves the pager to the page at the same index.
        scaleTransitionPagerTitleView.setOnClickListener(view -> {
          mViewPager.setCurrentItem(index);
        });
        return scaleTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        CustomIndicators indicator = new CustomIndicators(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The indicator line is half the screen wide, which equals one tab's width while there are
        // two tabs.
        indicator.setLineWidth(UIUtil.getScreenWidth(context) / 2);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setYOffset(UIUtil.dip2px(context, 0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        return indicator;
      }
    };

    cn.setAdapter(commonNavigatorAdapter);
    tablayout.setNavigator(cn);
    LinearLayout titleContainer = cn.getTitleContainer();
    // Dividers are drawn only between tabs, not at the ends.
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


    if(mMessage!=null){
      // Index 1 is the second entry, type 2.
      mViewPager.setCurrentItem(1);
    }

    ViewPagerHelper.bind(tablayout, mViewPager);
  }



  private void initTitleBar() {
    titleTV.setText("看日志");
    titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
    titleTV.getPaint().setFakeBoldText(true);
    // setTextSize with no unit is in sp.
    titleTV.setTextSize(18);
  }

  /**
   * Only backIV is routed here, and it closes the screen.
   */
  @OnClick({R.id.backIV})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;

    }
  }

}

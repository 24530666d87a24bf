/*
 * Shows a screen of four fragment pages in a CustomViewPager, with a MagicIndicator tab strip
 * above them. initViews sets the title text and then builds the tabs. The title and fragment lists
 * are matched by position, the fragments go into a TaskAdapter, and a CommonNavigator makes one
 * scaling title and a line indicator. ViewPagerHelper feeds pager scrolling to the indicator, and
 * tapping a title moves the pager to that page.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.TaskAdapter;
import com.norlabex.rabbit.ui.fragment.BusCollegeFragment;
import com.norlabex.rabbit.ui.fragment.RabbitPlanFragment;
import com.norlabex.rabbit.ui.fragment.RabbitToolFragment;
import com.norlabex.rabbit.ui.fragment.TabOneFragment;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.views.CustomIndicator;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 兔家创吧
 */
public class RabbitBarActivity extends BaseActivity {
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.indicator)
  MagicIndicator pagerIndicator;
  @BindView(R.id.viewpager)
  CustomViewPager mViewPager;
  /**
   * Starts this screen with an explicit intent that carries no extras.
   */
  public static void stcartRabbitBarActivity(Context context){
    Intent intent = new Intent(context, RabbitBarActivity.class);
    context.startActivity(intent);
  }
  @Override
  protected void initViews(Bundle savedInstanceState) {
    // The loading indicator is shown before the tabs are built and dismissed at the end of
    // initTablayout.
    showLoading();
    initTitleBar();
    initTablayout();
  }

  private void initTablayout() {

    // The order here must match fragmentList below, since both are read by the same page index.
    List<String> mtitles = new ArrayList<>();
    mtitles.add("商学院");
    mtitles.add("工具站");
    mtitles.add("策划站");
    mtitles.add("求助站");
    List<Fragment> fragmentList =new ArrayList<>();
    fragmentList.add(new BusCollegeFragment());
    fragmentList.add(new RabbitToolFragment());
    fragmentList.add(new RabbitPlanFragment());
    fragmentList.add(new TabOneFragment());
    // The adapter draws its pages from fragmentList through the activity's support fragment
    // manager.
    TaskAdapter adapter = new TaskAdapter(getSupportFragmentManager());
    adapter.setFragments(fragmentList);
    mViewPager.setAdapter(adapter);
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The count comes from the fragment list, so mtitles needs at least as many entries or
        // mtitles.get(index) throws.
        return fragmentList == null ? 0 : fragmentList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(mtitles.get(index));
        // Splits the screen width, less 30dp, evenly among the titles; for example, a 1080px
        // screen at density 3 gives (1080 - 90) / 4 = 247px per title after integer division.
        simplePagerTitleView.setWidth((DensityUtil.getScreenPixel(context)[0] - DensityUtil.dip2px(mContext, 30)) / mtitles.size());
        // Both colours are the same dark grey; the selected one has alpha F0 instead of FF, so it
        // is slightly translucent.
        simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#f0333333"));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Each title captures its own index, so a tap selects the matching page.
        simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        CustomIndicator indicator = new CustomIndicator(context);
        // MODE_EXACTLY in LinePagerIndicator draws the line at the set width (30dp here) instead
        // of following the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setYOffset(UIUtil.dip2px(context, 0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        return indicator;
      }

    });// 适配器
    pagerIndicator.setNavigator(commonNavigator);
    mViewPager.setScanScroll(false);
    // Called after setNavigator, because CommonNavigator builds its title container when it is
    // attached to the indicator.
    commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // Forwards the pager's scroll and page-selected events to the indicator, so the strip follows
    // swipes as well as taps.
    ViewPagerHelper.bind(pagerIndicator,mViewPager );
    dismissLoading();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_rabbit_bar;
  }
  private void initTitleBar(){
    titleTV.setText("兔家创吧");
  }
  @OnClick({R.id.backIV})
  public void onClick(View view) {
    // Only the back icon is wired up; it closes this activity.
    switch (view.getId()) {
        case R.id.backIV:
            finish();
            break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler to this activity's views.
    ButterKnife.bind(this);
  }
}

/*
 * Hosts a two-tab pager whose titles come from one local list, with a MagicIndicator tab strip
 * kept in step with the ViewPager. startChoicenessActivity is the entry point from any Context.
 * initHotRequirent builds the pager adapter and a CommonNavigator whose title views and underline
 * are made on demand from the same list, then binds strip and pager so swiping moves the tab
 * highlight and tapping a title changes the page.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.ProviderCateMianAdapter1;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ChoicenessActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.tabStrip)
    MagicIndicator tabStrip;
    @BindView(R.id.viewpager)
    ViewPager contentViewPager;

    public static void startChoicenessActivity(Context context){
        context.startActivity(new Intent(context, ChoicenessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choiceness;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initHotRequirent();
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * ButterKnife.bind looks up each annotated id in this activity's window and throws if one is
     * missing, so the layout must already be in place when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The adapter is set on the pager before it is filled with the titles; getCount reads the same
     * tabList, so the strip has exactly as many titles as the list holds, here two.
     */
    private void initHotRequirent(){
        List<String> tabList = new ArrayList<>();
        tabList.add("发现");
        tabList.add("视频");
        ProviderCateMianAdapter1 adapter = new ProviderCateMianAdapter1(getSupportFragmentManager());
        contentViewPager.setAdapter(adapter);
        adapter.setData(tabList);
        tabStrip.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(i).toString());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(view1 -> contentViewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Without this binding, swipes in the pager wouldn't move the strip's selection or
        // underline.
        ViewPagerHelper.bind(tabStrip, contentViewPager);
    }
}

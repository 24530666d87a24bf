/*
 * Shows a screen with a back button, a fixed title and two swipe pages, with a tab strip of two
 * titles above them. getData feeds the titles to a pager adapter and builds a navigator whose
 * titles split the width evenly and switch the pager when tapped. ViewPagerHelper then keeps the
 * strip in step with the pager, and the back icon finishes the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.MyPagerAdapter1;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @描述:兔家大院
 */
public class CommunityActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;

    @BindView(R.id.contentViewPager1)
    CustomViewPager contentVp;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        getData();
    }

    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("兔家大院");
    }

    /**
     * Butter Knife routes only backIV clicks here, and the switch has no other case, so any other
     * id does nothing.
     */
    @OnClick({R.id.backIV})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    private void getData() {
        // The same titles list feeds both the pager adapter and the navigator adapter below.
        ArrayList<String> mtitles = new ArrayList<>();
        mtitles.add("热议");
        mtitles.add("求职");

        // 设置适配器
        MyPagerAdapter1 pagerAdapter = new MyPagerAdapter1(getSupportFragmentManager());
        contentVp.setAdapter(pagerAdapter);
        pagerAdapter.setData(mtitles);


        final CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives the number of titles, which is 2 here, so the navigator builds two title
                // views.
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mtitles.get(index));

                // Example: with two titles and a first getScreenPixel value of 1080, each title is
                // 540 pixels wide; the division needs at least one title, which holds here.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mtitles.size()) ;   //根据屏幕宽度将指示器均分
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));    //修改未选中的颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));  //修改选中的颜色
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index.
                        contentVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);//定义Indicator
                // MODE_EXACTLY draws the line at the fixed lineWidth set below rather than at the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//设置Indicator的模式
                // Sizes are given in dp and converted to pixels for the screen's density.
                indicator.setLineWidth(UIUtil.dip2px(context, 16));//设置Indicator的宽度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));//设置Indicator的高度
                indicator.setYOffset(UIUtil.dip2px(context, 0));//设置Indicator距离底部的距离
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));//设置Indicator圆角矩形的圆角大小
                return indicator;
            }
        });

        pagerIndicator.setNavigator(commonNavigator);
        contentVp.setScanScroll(false);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding forwards the pager's scroll and page-selection events to the indicator, so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }
}

/*
 * Shows the user's posts screen as three swipeable pages, titled posts, replies and likes, under a
 * tab strip. getData builds the titles and a matching list of type ids 1, 2 and 3 and gives both
 * to MyPagerAdapter3 for the pages. It then builds a CommonNavigator whose title views and
 * underline indicator are bound to the same ViewPager, so swiping and tapping stay in step. The
 * back button closes the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.adapter.MyPagerAdapter3;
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

public class PostActivity extends BaseActivity {
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;//滚动的tab
    @BindView(R.id.contentViewPager1)
    ViewPager contentVp;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitbleBar();
        initRefreshLayout();
        initRecyclerView();
        getData(0);
    }


    /**
     * 初始化滚动导航
     */
    private void getData(int id) {
        // The titles and the ids go to the adapter together and in the same order, so a new tab
        // needs an entry in each list.
        final List<String> mtitles = new ArrayList<>();
        mtitles.add("帖子");
        mtitles.add("回复");
        mtitles.add("赞");


        //每个页面对应的类型
        final List<Integer> mtitlesId = new ArrayList<>();
        mtitlesId.add(1);//帖子
        mtitlesId.add(2);//回复
        mtitlesId.add(3);//赞


        MyPagerAdapter3 adapterContent = new MyPagerAdapter3(getSupportFragmentManager());
        contentVp.setAdapter(adapterContent);
        adapterContent.setData(mtitles, mtitlesId);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int i) {
                // ScaleTransitionPagerTitleView is used through the SimplePagerTitleView type; its
                // normal colour is dark grey and its selected colour is black.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mtitles.get(i));
                // Each title gets an equal share of the screen width in pixels. On a
                // 1080-pixel-wide screen with three titles, each title is 360 pixels wide.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / mtitles.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping title i moves the pager to page i. i is final so the listener can
                // capture it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentVp.setCurrentItem(i);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(final Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width of 16dp rather than the
                // title's width. It is 3dp high, has 2dp rounded corners and no vertical offset.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding passes the pager's scroll and selection events to the indicator, which then
        // moves the underline and highlights the selected title.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
        // The offscreen limit equals the page count, so every page stays in memory once created
        // and switching tabs does not rebuild it.
        contentVp.setOffscreenPageLimit(mtitles.size());

    }

    private void initTitbleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("我的帖子");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post;
    }


    private void initRecyclerView() {

    }

    private void initRefreshLayout() {

    }
    private void showPopwindow() {

    }


    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a screen whose title bar names the current city, above a two-tab pager. Each tab is backed
 * by a LocalFeatureType handed to LocalFeatureFragmentAdapter. initViews reads the default city
 * from mSession and fills the title bar. It then builds the pager and a MagicIndicator tab strip
 * and links the two with ViewPagerHelper.bind. Tapping the city title opens SwitchCityActivity for
 * a result, and a returned City replaces the city field, after which the title bar is redrawn.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.LocalFeatureType;
import com.norlabex.rabbit.ui.adapter.LocalFeatureFragmentAdapter;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * 本地特色
 */
public class LocalFeatureActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView                    titleTV;
    @BindView(R.id.SenextTV)
    TextView                    SenextTV;
    @BindView(R.id.nextIV)
    ImageView                   nextIV;
    @BindView(R.id.nextTV)
    TextView                    nextTV;
    @BindView(R.id.titleIV)
    ImageView                   titleIV;
    @BindView(R.id.toolbar)
    Toolbar                     toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout     collapsingToolbarLayout;
    @BindView(R.id.tabStrip)
    MagicIndicator              tabStrip;
    @BindView(R.id.app_bar_layout)
    AppBarLayout                appBarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout           rootLayout;
    @BindView(R.id.contentViewPager)
    ViewPager                   contentViewPager;
    @BindView(R.id.statusBar)
    View                        statusBar;
    @BindView(R.id.backIV)
    ImageView                   backIV;
    @BindView(R.id.backTV)
    TextView                    backTV;
    @BindView(R.id.backRL)
    RelativeLayout              backRL;
    @BindView(R.id.nextRL)
    LinearLayout                nextRL;
    @BindView(R.id.titleRL)
    RelativeLayout              titleRL;
    @BindView(R.id.iv_search)
    ImageView                   ivSearch;
    @BindView(R.id.titleSearchET)
    EditText                    titleSearchET;
    @BindView(R.id.searchTV)
    TextView                    searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView                   titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout                titleSearchLL;
    @BindView(R.id.titleDividerView)
    View                        titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout                titlebarLl;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout          mallSRL;

    @BindView(R.id.secondTitleTv)
    TextView                           secondTitleTv;
    private LocalFeatureFragmentAdapter localFeatureFragmentAdapter;
    /**
     * Shared by initTitleBar, which displays it, and onActivityResult, which replaces it.
     */
    private City city;
    /**
     * Matches the result of the SwitchCityActivity launch in onActivityResult.
     */
    private static final int REQUEST_CODE_SWITCH_CITY = 1;

    /**
     * Starts this screen with no extras; the city is taken from the session instead.
     */
    public static void startLocalFeatureActivity(Context context) {
        Intent launcher = new Intent(context, LocalFeatureActivity.class);
        context.startActivity(launcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_feature;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must be set before initTitleBar, because that method reads city.getName().
        city = mSession.getDefaultCity();
        initTitleBar();
        initIndicator();
    }

    private void initIndicator() {
        // Tab labels by position; they must stay in the same order as localFeatureTypeList,
        // because both tab clicks and ViewPagerHelper match a tab to a page by index.
        final List<String> tabList = new ArrayList<>();
        tabList.add("美食");
        tabList.add("特产");

        List<LocalFeatureType> localFeatureTypeList = new ArrayList<>();
        // The first page uses type 1 and food_type 1; the second page uses type 2 and food_type
        // 11. Both values go to the adapter unchanged.
        LocalFeatureType type1 = new LocalFeatureType();
        type1.setFood_type(1);
        type1.setType(1);

        LocalFeatureType type2 = new LocalFeatureType();
        type2.setType(2);
        type2.setFood_type(11);
        localFeatureTypeList.add(type1);
        localFeatureTypeList.add(type2);

        // Uses this activity's fragment manager, so the pages' fragments live with this activity.
        localFeatureFragmentAdapter = new LocalFeatureFragmentAdapter(getSupportFragmentManager());
        localFeatureFragmentAdapter.setData(localFeatureTypeList);
        contentViewPager.setAdapter(localFeatureFragmentAdapter);

        tabStrip.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives the tab count, which is 2 here; getTitleView is asked for index 0 and
                // index 1.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                // Splits the width evenly: element 0 of DensityUtil.getScreenPixel(context) is
                // divided by the tab count, so 1080 px with 2 tabs gives each title 540 px.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / tabList.size());
                simplePagerTitleView.setNormalColor(Color.parseColor(
                        "#FF333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor(
                        "#FF282828"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                // index is captured per title, so tapping a title selects the pager page at that
                // same position.
                simplePagerTitleView.setOnClickListener(v -> contentViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width. The sizes are converted from dp: 30 wide, 3 tall, raised 5, with corners
                // rounded by 2.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        // Read after setNavigator, which attaches the navigator and builds its title container.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the tab strip in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(tabStrip, contentViewPager);

    }

    /**
     * Runs at startup and again after each city switch, so it only sets text and drawables and is
     * safe to repeat.
     */
    private void initTitleBar() {
        titleTV.setText("本地特色");
       secondTitleTv.setText(city.getName());
        // Puts the locate icon on the left of the city name and the arrow icon on the right.
        secondTitleTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_locate_black), null,
        getResources().getDrawable(R.mipmap.icon_address_arraw_black), null);



    }

    @OnClick({R.id.backIV, R.id.secondTitleTv})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.backIV:finish();break;
            case R.id.secondTitleTv:
                Intent intent = new Intent(this, SwitchCityActivity.class);
                // Passes a source extra to SwitchCityActivity alongside the launch.
                intent.putExtra("source", "switch_city");
                startActivityForResult(intent, REQUEST_CODE_SWITCH_CITY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code and only when result data is present; otherwise the
        // current city and title stay as they are.
        if (requestCode == REQUEST_CODE_SWITCH_CITY && null != data){
            // Reads the chosen City from the serializable "city" extra and redraws the title bar
            // with it.
            city = (City) data.getSerializableExtra("city");
            initTitleBar();
        }
    }
}

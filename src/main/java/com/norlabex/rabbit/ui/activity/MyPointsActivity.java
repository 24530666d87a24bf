/*
 * Shows the user's points screen: a bold title, a points total and two swipeable tabs of point
 * records, with a tab strip above the pager. initViews sets the total to "0" and then builds the
 * content. initPoints is public, so the total on screen changes only when it is called again.
 * initContent builds the two tab descriptors once and gives that list to both the fragment adapter
 * and the navigator adapter, so page and tab indexes line up. ViewPagerHelper keeps the strip and
 * the pager in step as the user swipes or taps.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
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
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.adapter.PointsListFragmentAdapter;
import com.norlabex.rabbit.views.OrderListIndicator;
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

public class MyPointsActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.countPointTv)
    TextView countPointTv;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title is made bold through its paint's fake-bold flag, not through a bold typeface.
        titleTV.setText("我的积分");
        TextPaint paint = titleTV.getPaint();
        paint.setFakeBoldText(true);
        initPoints("0");
        initContent();
    }

    /**
     * Static entry point so callers need only a Context; the activity reads no extras.
     */
    public static void startMyPointsActivity(Context context) {
        Intent intent = new Intent(context, MyPointsActivity.class);
        context.startActivity(intent);
    }

    public void initPoints(String count) {
        countPointTv.setText(count);
    }

    private void initContent() {
        // Types 1 and 2 are added in that order, which sets both the page order in the pager and
        // the title order in the strip.
        List<IndicatorType> indicatorTypes = new ArrayList<>();
        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(1);
        indicatorType1.setName("积分收入");
        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(2);
        indicatorType2.setName("积分支出");

        indicatorTypes.add(indicatorType1);
        indicatorTypes.add(indicatorType2);

        PointsListFragmentAdapter adapter = new PointsListFragmentAdapter(getSupportFragmentManager());
        adapter.setData(indicatorTypes);
        contentVp.setAdapter(adapter);

        indicator.setBackgroundColor(Color.parseColor("#ffffff"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list the pager adapter received, so the strip and
                // the pager have the same number of entries.
                return indicatorTypes == null ? 0 : indicatorTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(indicatorTypes.get(index).getName());
                // Each title's width is the first value returned by DensityUtil.getScreenPixel
                // divided by the tab count; if that value is 1080, each of the two titles is 540
                // pixels wide.
                titleView.setWidth(DensityUtil.getScreenPixel(context)[0] / indicatorTypes.size());
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#FB9240"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Tapping a title switches the pager directly, and the strip then follows through
                // the ViewPagerHelper binding.
                titleView.setOnClickListener(view -> {
                    contentVp.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                OrderListIndicator indicator = new OrderListIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed line width set below instead of
                // the title width; all sizes are given in dp and converted to pixels for this
                // context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        // The navigator must be attached before its title container is fetched, because the
        // container is created when the navigator is attached to the indicator.
        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This binding forwards pager scrolls and page selection to the indicator, which keeps the
        // tab highlight and underline in step with swipes.
        ViewPagerHelper.bind(indicator, contentVp);
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}

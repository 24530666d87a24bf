/*
 * Shows two tabs of program lists under a title bar whose right icon opens a search screen.
 * initViews sets up the title bar, builds the tabs and registers a receiver. Each matching
 * broadcast stores its "nam" extra in type and calls initIndicator again, which replaces the pager
 * adapter and the tab navigator with new ones. The pager-to-indicator binding is made once,
 * guarded by indicatorBound, and the receiver is unregistered in onDestroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.norlabex.rabbit.ui.adapter.ProgramFragmentAdapter;
import com.norlabex.rabbit.views.CustomIndicators;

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

public class MyProgrammActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.shadowView)
    ImageView shadowView;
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
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;

    /**
     * Holds the "nam" extra from the latest refresh broadcast. It stays 0 until a broadcast
     * arrives, and only the value 1 makes initIndicator select the first tab.
     */
    private int type;

    /**
     * Set after ViewPagerHelper.bind has run, so repeated initIndicator calls don't bind the same
     * indicator and pager again.
     */
    private boolean indicatorBound;

    /**
     * Starts this screen with an explicit Intent that carries no extras.
     */
    public static void startProgrammActivity(Context context) {
        context.startActivity(new Intent(context, MyProgrammActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_programm;
    }

    /**
     * The receiver registered here is unregistered in onDestroy. Each "com.norlabex.programref1"
     * broadcast rebuilds the adapter and the navigator.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initIndicator();
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.norlabex.programref1");
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, intentFilter);
    }

    private void initIndicator() {
        // The tab list is rebuilt on every call: type 1 is the first tab and type 2 the second,
        // and the title views below index into it in this order.
        List<IndicatorType> indicatorTypes = new ArrayList<>();

        IndicatorType indicatorType1 = new IndicatorType();
        indicatorType1.setType(1);
        indicatorType1.setName("我参与的");

        IndicatorType indicatorType2 = new IndicatorType();
        indicatorType2.setType(2);
        indicatorType2.setName("我收起的");

        indicatorTypes.add(indicatorType1);
        indicatorTypes.add(indicatorType2);


        // setAdapter replaces any earlier adapter on each call, so every refresh broadcast
        // rebuilds the pages from this list.
        ProgramFragmentAdapter adapter = new ProgramFragmentAdapter(getSupportFragmentManager());
        adapter.setData(indicatorTypes);

        contentVp.setAdapter(adapter);
        indicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorTypes == null ? 0 : indicatorTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(indicatorTypes.get(index).getName());
                // Each title gets an equal share of the first value from
                // DensityUtil.getScreenPixel. For example, 1080 / 2 tabs gives 540 pixels per
                // title.
                simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0] / indicatorTypes.size());
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FB9240"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Tapping a title only moves the pager. The indicator follows through the
                // ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicators indicators = new CustomIndicators(context);
                indicators.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In MODE_EXACTLY the line is drawn at exactly this width, half the screen width,
                // which matches one tab's share only while there are two tabs.
                indicators.setLineWidth(UIUtil.getScreenWidth(context) / 2);
                indicators.setLineHeight(UIUtil.dip2px(context, 2));
                // The line is 2 dp tall with an 11 dp corner radius, both converted to pixels for
                // the device density.
                indicators.setRoundRadius(UIUtil.dip2px(context, 11));
                return indicators;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Only a broadcast with nam=1 forces the first tab. With the default 0 or any other value,
        // no item is selected here.
        if (type == 1) {
            contentVp.setCurrentItem(0);
            // Updates the indicator directly so its highlight moves to the first tab even when the
            // pager reports no page change.
            indicator.onPageSelected(0);
        }
        // The title container is created when setNavigator attaches the navigator, so this lookup
        // must come after setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE places dividers only between titles, not before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This comes last so that later swipes and selections on the pager drive the indicator.
        // The indicator view is the same on every rebuild, so one binding is enough.
        if (!indicatorBound) {
            ViewPagerHelper.bind(indicator, contentVp);
            indicatorBound = true;
        }
    }

    private void initTitleBar() {
        // Reuses the shared title bar: the right icon becomes a visible, center-cropped 21 x 20 dp
        // search icon, and the divider under the bar is shown.
        titleTV.setText("我的项目");
        nextIV.setImageResource(R.mipmap.search);
        nextIV.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = nextIV.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this, 21);
        layoutParams.height = DensityUtil.dip2px(this, 20);
        nextIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleDividerView.setVisibility(View.VISIBLE);

    }

    /**
     * The generated binding routes both icons here: back closes the screen, and the right icon
     * opens the program search screen.
     */
    @OnClick({R.id.backIV, R.id.nextIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.nextIV:
                ProgrammSearchActivity.startProgrammSearchActivity(this);
                break;
            default:
                break;
        }

    }


    /**
     * Created and registered in initViews. If initViews never ran it stays null, which is why
     * onDestroy checks it.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * Declared as an inner class so it can write type and call initIndicator on this activity. A
     * receiver registered without a handler runs onReceive on the main thread, so it can touch
     * views.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Repeats the filter's action check, so any other Intent delivered here is ignored. A
            // missing "nam" extra yields 0.
            if ("com.norlabex.programref1".equals(action)) {
                type = intent.getIntExtra("nam", 0);
                initIndicator();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so it is only called when one was created.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}

/*
 * Shows one requirement category as a titled screen with swipeable pages, one page per item in a
 * list fetched from the API. The launch intent carries the category, a start position and a types
 * flag, which are read before the title bar and the fetch. The fetch is keyed by the category's
 * location type, and its reply fills the pager adapter and the tab strip. Tab clicks and page
 * swipes are kept in step, and the types flag and position then pick the first page shown.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.MadeMoreAdapter;
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

public class MadeActActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    /**
     * Category passed in by the launcher; its title heads the screen and its location type keys
     * the fetch and the adapter.
     */
    private RequirementCate mData;
    private String mTypes;
    /**
     * Page offset from the launcher; 100 means the intent carried none.
     */
    private int position;

    /**
     * The extra keys written here must match those read in handleIntent.
     */
    public static void startMadeActActivity(Context context, RequirementCate data, int position, String types) {
        context.startActivity(new Intent(context, MadeActActivity.class).putExtra("type", data).putExtra("position", position).putExtra("types", types));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run first: the title bar and the fetch both read mData, so a launch without a
        // "type" extra fails in the next two calls.
        handleIntent();
        initTitleBar();
        getIndicator();
    }

    /**
     * Builds the pager and tabs only after the list arrives; on error only a toast is shown and
     * the pager stays empty.
     */
    private void getIndicator() {
        Map<String, Object> map = new HashMap<>();
        map.put("location_type", mData.getLocation_type());
        ApiClient.getApi().goodsShowlist(map).subscribe(new Subscriber<BaseResponse<List<CateBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResponse<List<CateBean>> data) {
                // An empty list leaves the screen with no tabs or pages.
                if (data != null && data.getData().size() > 0) {
                    // Tab titles are taken in list order, so tab i labels page i of the adapter
                    // fed from the same list.
                    final List<String> tabList = new ArrayList<>();
                    for (CateBean cateBean : data.getData()) {
                        tabList.add(cateBean.getTitle());
                    }
                    MadeMoreAdapter adapter = new MadeMoreAdapter(getSupportFragmentManager());
                    contentVp.setAdapter(adapter);
                    adapter.setData(data.getData(), mData.getLocation_type());

                    CommonNavigator commonNavigator = new CommonNavigator(mContext);
                    // Up to three tabs share the full width; with four or more the strip keeps
                    // natural widths and scrolls.
                    if (tabList.size() <= 3) {
                        commonNavigator.setAdjustMode(true);
                    } else {
                        commonNavigator.setAdjustMode(false);
                    }
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return tabList == null ? 0 : tabList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {
                            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                            simplePagerTitleView.setText(tabList.get(index));
                            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                            simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            // Clicking a tab moves the pager to the page at that same index.
                            simplePagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            CustomIndicator indicator = new CustomIndicator(context);
                            // Exact mode draws the line at the fixed 24dp width set below rather
                            // than the title width.
                            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                            indicator.setYOffset(UIUtil.dip2px(context, 4));
                            indicator.setLineWidth(UIUtil.dip2px(context, 24));
                            indicator.setLineHeight(UIUtil.dip2px(context, 3));
                            indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                            return indicator;
                        }
                    });
                    // 设置导航器
                    indicator.setNavigator(commonNavigator);
                    // 设置分割线
                    LinearLayout titleContainer = commonNavigator.getTitleContainer();
                    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    // 绑定viewpager
                    ViewPagerHelper.bind(indicator, contentVp);
                    // Page choice: with a types value and a real position, the page after it is
                    // shown (position 2 selects page 3); with types but no position (100) the
                    // pager is left on its default page; with no types, page 0.
                    if (mTypes != null) {
                        if (position != 100) {
                            contentVp.setCurrentItem(position + 1);
                        }
                    } else {
                        contentVp.setCurrentItem(0);
                    }
                }
            }
        });
    }

    private void handleIntent() {
        mData = (RequirementCate) getIntent().getSerializableExtra("type");
        mTypes = getIntent().getStringExtra("types");
        // Defaults to 100 when absent, which the page choice above treats as no position.
        position = getIntent().getIntExtra("position", 100);
    }

    private void initTitleBar() {
        titleTV.setText(mData.getTitle());
        backIV.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_made_act;
    }

    /**
     * Only the back button is wired here; it closes the screen.
     */
    @OnClick(R.id.backIV)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}

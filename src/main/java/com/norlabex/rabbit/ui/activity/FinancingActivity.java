/*
 * Shows a financing screen with a vertical list of investors above a tabbed pager of fund
 * categories. After the title and the empty list are set up, initViews starts two requests that
 * fill them. The investor list starts empty, is filled only when the investment-list response has
 * code 0, and a row click opens that investor's detail screen. In the fund-list response, the
 * first four types become four fixed fragments and every type supplies a tab title to a
 * MagicIndicator bound to the ViewPager. The loading indicator shown at start is dismissed only by
 * the fund-list request, on its result or its error.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FunDetail;
import com.norlabex.rabbit.model.FunTitle;
import com.norlabex.rabbit.model.InvestmentList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.InvestorAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ByStageFragment;
import com.norlabex.rabbit.ui.fragment.FinancingFragment;
import com.norlabex.rabbit.ui.fragment.PassingFragment;
import com.norlabex.rabbit.ui.fragment.PledgeFragment;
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

public class FinancingActivity extends BaseActivity {

    @BindView(R.id.applyProTv)
    TextView applyProTv;
    @BindView(R.id.tabStrip)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.PersonRlv)
    RecyclerView PersonRlv;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    private InvestorAdapter mAdapter;
    /**
     * Sent as the page parameter of the fund-list request; nothing in this class changes it, so
     * the request always asks for page 1.
     */
    private int page = 1;

    /**
     * Starts the screen with no extras; everything it shows comes from the two requests.
     */
    public static void stcartFinancingActivity(Context context) {
        Intent intent = new Intent(context, FinancingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loading is shown before the requests start; getContentList's onNext or onError dismisses
        // it, while getPersonList never does.
        showLoading();
        initTitleBar();
        // The adapter must exist before getDataFromServer runs, because the investor response
        // writes straight into mAdapter.
        initPersonList();
        getDataFromServer();
    }

    private void initPersonList() {
        // Created with null data; setDatas in getPersonList supplies the rows later.
        mAdapter = new InvestorAdapter(mContext, R.layout.item_investor, null);
        PersonRlv.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        PersonRlv.setLayoutManager(manager);
        // The listener hands back the row item as a plain object, so it is cast to InvestmentList
        // before its id is passed on as an Integer.
        mAdapter.setOnItemClickListener((parent, view, holder, position, investmentList) -> {
            InvestorDetailActivity.startInvestorDetailActivity(this,Integer.valueOf(((InvestmentList) investmentList).getId()));
        });
    }


    private void initTitleBar() {
        titleTV.setText("兔家金融");
    }

    private void getDataFromServer() {
        getPersonList();
        getContentList();
    }

    private void getPersonList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        ApiClient.getApi()
                .InvestmentList(params)
                .subscribe(new Subscriber<BaseResponse<List<InvestmentList>>>() {
                    @Override
                    public void onNext(BaseResponse<List<InvestmentList>> response) {
                        // Only code 0 replaces the rows; any other code, or an error, leaves the
                        // list as it was.
                        if (response.getCode() == 0) {
                            mAdapter.setDatas(response.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void getContentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        ApiClient.getApi()
                .fundList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<FunDetail>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error dismisses the loading indicator but builds no pager, so the tab
                        // strip and pages stay empty.
                        dismissLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FunDetail funddetail) {
                        dismissLoading();
                        // A null result dismisses loading and leaves the pager without an adapter.
                        if (funddetail != null) {
                            // The four fragments take types 0 to 3 by position, so the response
                            // must hold at least four types, and each fragment gets the id of the
                            // type at its index.
                            FinancingFragment financingFragment = FinancingFragment.newInstance(funddetail.getTypes().get(0).getId());
                            PledgeFragment pledgeFragment = PledgeFragment.newInstance(funddetail.getTypes().get(1).getId());
                            ByStageFragment byStageFragment = ByStageFragment.newInstance(funddetail.getTypes().get(2).getId());
                            PassingFragment passingFragment = PassingFragment.newInstance(funddetail.getTypes().get(3).getId());
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(financingFragment);
                            fragmentList.add(pledgeFragment);
                            fragmentList.add(byStageFragment);
                            fragmentList.add(passingFragment);
                            ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), fragmentList);
                            mViewPager.setAdapter(adapter);
                            // Tab titles come from every type, not just the first four, and are
                            // held in a local list that the navigator adapter below captures.
                            List<String> tabList = new ArrayList<>();
                            for (int i = 0; i < funddetail.getTypes().size(); i++) {
                                tabList.add(funddetail.getTypes().get(i).getTitle());
                            }
                            indicator.setBackgroundColor(Color.parseColor("#ffffff"));
                            CommonNavigator commonNavigator = new CommonNavigator(mContext);
                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    return tabList == null ? 0 : tabList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                    simplePagerTitleView.setText(tabList.get(index));
                                    // Tabs share the screen width equally: on a 1080-pixel-wide
                                    // screen with four titles, each tab is 270 pixels wide.
                                    simplePagerTitleView.setWidth(UIUtil.getScreenWidth(mContext) / tabList.size());
                                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                                    simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    // Tapping a tab moves the pager to the same index, which
                                    // relies on tab i and page i coming from the same type.
                                    simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    // This local CustomIndicator hides the MagicIndicator field of
                                    // the same name inside this method only; it draws a fixed 30dp
                                    // by 3dp line with 2dp rounded corners, offset by 5dp.
                                    CustomIndicator indicator = new CustomIndicator(context);
                                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                                    return indicator;
                                }
                            });
                            // setNavigator has to come before getTitleContainer, since the
                            // navigator builds its title container when it is attached to the
                            // indicator.
                            indicator.setNavigator(commonNavigator);
                            LinearLayout titleContainer = commonNavigator.getTitleContainer();
                            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            // ViewPagerHelper.bind forwards the pager's scroll and selection
                            // events to the indicator, so the line and the title scaling follow
                            // swipes.
                            ViewPagerHelper.bind(indicator, mViewPager);
                            // A limit of 4 keeps up to four pages on each side of the current one
                            // alive, so all four fragments stay created once built instead of
                            // being destroyed when swiped away.
                            mViewPager.setOffscreenPageLimit(4);
                        }
                    }
                });

    }

    /**
     * img_more has no bound field; its clicks reach this method only through the binding class.
     */
    @OnClick({R.id.img_more, R.id.applyProTv, R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.img_more:
                InvestorListActivity.startInvestorListActivity(this);
                break;
            case R.id.applyProTv:
                // Applying needs a logged-in user; without a UserLogin in the session, the login
                // screen opens instead.
                if (mSession.getUserLogin() != null) {
                    ApplyProgrammActivity.startAppProgrammActivity(this);
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financing;
    }
}

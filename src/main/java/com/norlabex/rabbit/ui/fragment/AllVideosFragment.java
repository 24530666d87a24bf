/*
 * Shows a pager of movie categories fetched from the server, with one page per category and a
 * title strip above it. initViews registers a page listener that stores each selected index in
 * Session, then requests the category list. For a non-empty result, onNext builds the pager
 * adapter and the strip's titles and restores the stored page. The subscription is kept so that
 * onDestroyView can cancel a pending request. Errors and empty lists are only logged or ignored,
 * which leaves the pager without an adapter.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RecommandCateFragmentAdapter1;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;
import rx.Subscription;

public class AllVideosFragment extends BaseFragment {


    /**
     * Comes from Session.getSession() and holds the category list and the last selected page index
     * for this screen.
     */
    protected Session mSesson;

    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager1)
    CustomViewPager contentVp;
    /**
     * Title strings rebuilt from each non-empty response. The navigator adapter reads this list
     * directly, so its count and titles follow the current contents.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * The category request, cancelled in onDestroyView if it is still active.
     */
    private Subscription mCateSubscription;

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Must be set before initCateList and getMovieCate, because both use the session.
        mSesson = Session.getSession();
        initTitleBar();
        initCateList();
        getMovieCate();
    }

    public static AllVideosFragment newInstance() {
        return new AllVideosFragment();
    }

    /**
     * Bound to no view ids, so no click reaches this method.
     */
    @OnClick({})
    public void OnClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initCateList() {
        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Saves every selected index, so that a later rebuild in onNext can return to the
                // same page.
                mSesson.setMainVideoCurrentPage1(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void getMovieCate() {
        // Each response passes through ApiClient.map before reaching the subscriber. No scheduler
        // is chosen here, so onNext runs on whatever thread the returned observable emits on.
        mCateSubscription = ApiClient.getApi().rabmovTypes()//获取电影分类tab
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieCate>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure is only logged. There is no retry, and the pager keeps
                        // whatever it had.
                        Log.e("zxczxczc", "onError: " + throwable.toString() );

                    }

                    @Override
                    public void onNext(List<MovieCate> movieCates) {
                        Log.e("zxczxczc", "onNext: " + movieCates );
                        // A null or empty list leaves the views untouched.
                        if (movieCates != null && movieCates.size() > 0) {

                            // Clearing first keeps titles from piling up if onNext runs more than
                            // once.
                            tabList.clear();
                            // Stored before the pages are built, so the list is in the session by
                            // the time the adapter creates them.
                            mSesson.setMoviCateList1(movieCates);
                            RecommandCateFragmentAdapter1 adapter = new RecommandCateFragmentAdapter1(getChildFragmentManager());
                            contentVp.setAdapter(adapter);
                            adapter.setData(movieCates);

                            for (MovieCate movieCate : movieCates) {
                                tabList.add(movieCate.getName());
                            }
                            pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
                            CommonNavigator navigator = new CommonNavigator(getActivity());
                            // Up to three titles are stretched to fill the strip, and four or more
                            // scroll. For example, 3 categories turn adjust mode on and 5 turn it
                            // off.
                            if (tabList.size() <= 3){
                                navigator.setAdjustMode(true);
                            }else {
                                navigator.setAdjustMode(false);
                            }
                            navigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    return tabList == null ? 0 : tabList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                    simplePagerTitleView.setText(tabList.get(index));
                                    // Each title is a quarter of the screen width, so about four
                                    // fit across at once. For example, a 1080px-wide screen gives
                                    // 270px per title.
                                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(getActivity())[0] / 4);
                                    simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                                    simplePagerTitleView.setSelectedColor(Color.parseColor("#FF9633"));
                                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    CustomIndicator indicator = new CustomIndicator(context);
                                    // The indicator is built but hidden, so the selection shows
                                    // only through the title's colour and scale.
                                    indicator.setVisibility(View.GONE);
                                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                                    return indicator;
                                }
                            });
                            //缓冲三个页面
                            contentVp.setOffscreenPageLimit(3);
                            pagerIndicator.setNavigator(navigator);

                            contentVp.setScanScroll(false);

                            navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            ViewPagerHelper.bind(pagerIndicator, contentVp);//绑定

                            // A stored non-zero page is re-selected here. Page 0 is already the
                            // pager's default item.
                            if (mSesson.getMainVideoCurrentPage1() != 0){
                                contentVp.setCurrentItem(mSesson.getMainVideoCurrentPage1());
                            }

                        }

                    }
                });
    }

    /**
     * 头部视图
     */
    private void initTitleBar() {
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops onNext from running for a response that arrives after the views are
        // destroyed.
        if (mCateSubscription != null && !mCateSubscription.isUnsubscribed()) {
            mCateSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allvideos;
    }
}

/*
 * Fetches the video categories, then builds one ViewPager page per category and a matching row of
 * tab titles above it. A successful non-empty response stores the categories in the shared
 * Session, hands them to a new RecommandCateFragmentAdapter, and rebuilds tabList, which the
 * navigator adapter reads for the tab count and each tab's text. Tab taps move the pager,
 * ViewPagerHelper keeps the indicator in step with swipes, and every page selection writes its
 * index to Session. A failed request only shows a toast, and a null or empty list leaves the
 * screen unchanged.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MovieCate;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RecommandCateFragmentAdapter;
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

public class AllVideosActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager1)
    CustomViewPager contentVp;
    @BindView(R.id.backIV)
    LinearLayout backIV;

    /**
     * Tab titles in category order; index i names page i because both come from the same category
     * list.
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * Obtained in initViews before the request is made, so the page listener and the response
     * handler can write to it.
     */
    protected Session mSesson;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSesson = Session.getSession();
        initTitleBar();
        initCateList();
        getMovieCate();
    }

    @OnClick({R.id.backIV})
    public void OnClick(View view) {
        // Only the back control is wired here; it closes the screen.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    private void initCateList() {

        contentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page index in Session on every selection, whether from a
                // swipe or a tab tap.
                mSesson.setMainVideoCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getMovieCate() {
        ApiClient.getApi()
                .movTypes()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MovieCate>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ShowMessage.showToast(AllVideosActivity.this, "获取视频分类失败，请稍后重试");
                    }

                    @Override
                    public void onNext(List<MovieCate> movieCates) {
                        Log.e("Tag", "onNext: " + movieCates);
                        // A null or empty category list is ignored, leaving any existing tabs and
                        // pages in place.
                        if (movieCates != null && movieCates.size() > 0) {
                            // Cleared before refilling so a repeated response does not duplicate
                            // the tab titles.
                            tabList.clear();
                            mSesson.setMoviCateList(movieCates);
                            // A fresh adapter on each response replaces all pages with the new
                            // categories.
                            RecommandCateFragmentAdapter mRecmmandCat = new RecommandCateFragmentAdapter(getSupportFragmentManager());
                            contentVp.setAdapter(mRecmmandCat);
                            mRecmmandCat.setData(movieCates);
                            for (MovieCate cate : movieCates) {
                                tabList.add(cate.getName());
                            }

                            pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
                            CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
                            mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    // Count follows tabList, so it matches the number of pages the
                                    // adapter was given.
                                    return tabList == null ? 0 : tabList.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                    simplePagerTitleView.setText(tabList.get(index));
                                    // Each tab is a quarter of the first value from
                                    // DensityUtil.getScreenPixel, e.g. 1080 gives 270 px, so about
                                    // four tabs fit across.
                                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(mContext)[0] / 4);
                                    simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                                    simplePagerTitleView.setSelectedColor(Color.parseColor("#FF282828"));
                                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                                    // index is captured per tab, so tapping a title selects its
                                    // own page.
                                    simplePagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));
                                    return simplePagerTitleView;
                                }


                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    CustomIndicator indicator = new CustomIndicator(context);
                                    // MODE_EXACTLY draws the line at the fixed 30 dp width set
                                    // next rather than at the title's width.
                                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                                    return indicator;
                                }
                            });

                            // Keeps up to three pages on each side of the current one alive, so
                            // nearby category pages are not rebuilt when revisited.
                            contentVp.setOffscreenPageLimit(3);
                            pagerIndicator.setNavigator(mCommonNavigator);
                            (mCommonNavigator.getTitleContainer()).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            // Bound after setNavigator so pager scroll and selection events move
                            // the indicator.
                            ViewPagerHelper.bind(pagerIndicator, contentVp);
                        }
                    }
                });
    }

    private void initTitleBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allvideos;
    }


}

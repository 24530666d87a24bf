/*
 * Shows a learning home page: a banner carousel, a grid of course types, featured video and course
 * cards, short lists of new courses and articles, and a tab strip whose pages are per-category
 * child fragments. initViews first creates the adapters and the shared broadcast intent, then
 * fires separate requests through ApiClient, and each request fills its own views in its
 * callbacks, several of them also dismissing the loading indicator. Navigation always goes through
 * replaceFragment, which layers the target fragment over this one on the back stack, followed by a
 * broadcast of the shared intent. A registered receiver also navigates, choosing the target from
 * fields of the LiveArticle it receives, and it is unregistered together with the view bindings in
 * onDestroyView.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.RabbSearchActivity;
import com.norlabex.rabbit.ui.adapter.BannerViewHolder;
import com.norlabex.rabbit.ui.adapter.DesignAdapter;
import com.norlabex.rabbit.ui.adapter.LearningAdapter;
import com.norlabex.rabbit.ui.adapter.LessonAdapter1;
import com.norlabex.rabbit.ui.adapter.RabbTheListAdapter;
import com.norlabex.rabbit.ui.adapter.RabbitClassAdapter;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
import rx.functions.Action1;

public class RabbitFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    CustomViewPager contentViewPager;
    @BindView(R.id.indicator)
    MagicIndicator tabStrip;
    @BindView(R.id.banner)
    MZBannerView ads_banner;
    @BindView(R.id.recycleType)
    RecyclerView recycleType;
    @BindView(R.id.recycle_activity)
    RecyclerView recycleActivity;
    @BindView(R.id.classRlv)
    RecyclerView classRlv;
    @BindView(R.id.classRlv1)
    RecyclerView classRlv1;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.classMoreTv)
    TextView classMoreTv;
    @BindView(R.id.classMoreTv1)
    TextView classMoreTv1;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.moreTv)
    TextView moreTv;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.moreTv1)
    TextView moreTv1;

    @BindView(R.id.rabb_ll_articles)
    LinearLayout rabb_ll_articles;
    @BindView(R.id.rabb_ll_articles1)
    LinearLayout rabb_ll_articles1;
    @BindView(R.id.rabb_ll_articles2)
    LinearLayout rabb_ll_articles2;
    @BindView(R.id.rabb_ll_chapter)
    LinearLayout rabb_ll_chapter;
    @BindView(R.id.rabb_ll_chapter1)
    LinearLayout rabb_ll_chapter1;

    private DesignAdapter mDesignAdapter;//课程
    /**
     * Each response of getFreeClassList is appended with addAll and the adapter is handed the
     * whole list, so a repeated response adds items rather than replacing them.
     */
    private List<Requirement> lessonList = new ArrayList<>();//新课程最新三个
    private LessonAdapter1 mLessonAdapter;// 新课程的
    /**
     * Filled the same way by getKnowLedgeList: responses are appended, and the adapter receives
     * the whole accumulated list.
     */
    private List<LiveArticle> articles = new ArrayList<>();//兔商最新三个
    private LearningAdapter adapter;// 兔商文章
    /**
     * Category list from getTag1; it stays null until that request succeeds, and initTablayout
     * reads it, so tabs are only built after it is assigned.
     */
    private List<CityBean> mCates;
    @BindView(R.id.videoView1)
    ImageView videoView1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_title31)
    TextView tvTitle31;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.cardview31)
    ImageView cardview31;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.videoView21)
    ImageView videoView21;
    @BindView(R.id.tv_title21)
    TextView tvTitle21;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.tv_title11)
    TextView tvTitle11;
    @BindView(R.id.tv_title51)
    TextView tvTitle51;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_title41)
    TextView tvTitle41;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_num4)
    TextView tv_num4;
    @BindView(R.id.tv_num5)
    TextView tv_num5;
    @BindView(R.id.videoView41)
    ImageView videoView41;
    @BindView(R.id.videoView51)
    ImageView videoView51;

    Unbinder unbinder;
    /**
     * Created in initLoading and sent after every navigation from this screen; it is null until
     * initLoading runs, so the click handlers depend on that call order.
     */
    private Intent intent;

    public static RabbitFragment newInstance() {
        return new RabbitFragment();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        LightStatusBarUtils.setLightStatusBar(getActivity(), true); // 黑色字体
        titleTV.setText("兔家商学院");
        initLoading();
        initRelete();
        initClassList();
        getFreeClassList();
        getBanner();
        getKnowLedgeList();
        initCollegeType();
        getCollegeType();
        getTag1();
        initPaySuccessReceiver();
    }

    private void initPaySuccessReceiver() {
        // Listens for this one action only; on API 33 and above a receiver must state whether it
        // is exported, so the flag form keeps it not exported, while older versions take the
        // two-argument form.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.rabbthelist");
        paySuccessReceiver = new PaySuccessReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(paySuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(paySuccessReceiver, filter);
        }
    }

    //免费课程
    private void initClassList() {
        // Vertical list of the newest free courses; the adapter starts empty and getFreeClassList
        // supplies its data.
        mLessonAdapter = new LessonAdapter1(getActivity(), "type");
        classRlv.setAdapter(mLessonAdapter);
        classRlv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLessonAdapter.setClickListener(new LessonAdapter1.setOnClickListener() {

            @Override
            public void OnListener(List<Requirement> li, int pos) {
                // li is the adapter's own list, so pos indexes straight into it, and the course id
                // opens the classroom detail page.
                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity, li.get(pos).getId(), 1));
                mActivity.sendBroadcast(intent);
            }
        });
    }

    //课程类型快速查找
    private void initCollegeType() {
        // Five-column grid of course types; its data arrives from getCollegeType.
        mDesignAdapter = new DesignAdapter(mActivity, R.layout.item_college_type1, null);
        recycleType.setAdapter(mDesignAdapter);
        mDesignAdapter.setData("type");
        recycleType.setLayoutManager(new GridLayoutManager(mActivity, 5));
        // model is cast to Designlist, which holds because getCollegeType only ever passes a
        // Designlist list to this adapter.
        mDesignAdapter.setOnItemClickListener((view, viewType, viewHolder, position, model) -> {
            replaceFragment(CollegeFragment.newInstance((Designlist) model));
            mActivity.sendBroadcast(intent);
        });
    }

    private void getCollegeType() {
        ApiClient.getApi()
                .Dictionarieslist()
                .subscribe(new Subscriber<BaseResponse<List<Designlist>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<Designlist>> baseResponse) {
                        // Code 0 counts as success; any other code shows the server message as a
                        // toast, while network errors are ignored and leave the grid empty.
                        if (baseResponse.getCode() == 0) {
                            mDesignAdapter.setDatas(baseResponse.getData());
                        } else {
                            ShowMessage.showToast(mActivity, baseResponse.getMsg());
                        }
                    }
                });
    }

    //免费课程最新三个
    private void getFreeClassList() {
        Map<String, Object> params = new HashMap<>();
        // Asks for a page size of 3, sent as a string; ApiClient::map turns the response into the
        // plain list the subscriber receives.
        params.put("page_size", "3");
        ApiClient.getApi()
                .newSchool(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("asa", "onError: " + e.toString());

                    }

                    @Override
                    public void onNext(List<Requirement> requirements) {
                        // A null or empty result leaves the list and adapter untouched.
                        if (requirements != null && requirements.size() > 0) {
                            lessonList.addAll(requirements);
                            mLessonAdapter.setDatas(lessonList);
                        }
                    }
                });

    }

    //兔商学院文章最新三篇
    private void getKnowLedgeList() {
        HashMap<String, Object> parms = new HashMap<>();
        // The page size here is an Integer, unlike the string sent in getFreeClassList.
        parms.put("page_size", 3);
        ApiClient.getApi().liveArticle(parms).subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", "onError: " + e.toString());
            }

            @Override
            public void onNext(BaseResponse<List<LiveArticle>> listBaseResponse) {
                // getData is read without checking the response code; with three articles
                // returned, all three are appended and shown. The loading indicator is dismissed
                // whether or not data arrived, but not on error.
                List<LiveArticle> data = listBaseResponse.getData();
                if (data != null && data.size() > 0) {
                    articles.addAll(data);
                    adapter.setDatas(articles);
                }
                dismissLoading();
            }
        });
    }

    //兔商学院文章
    private void initLoading() {
        // Built here, before any click handler can fire, and reused for every broadcast sent after
        // navigation.
        intent = new Intent("com.norlabex.messageplaygone");
        adapter = new LearningAdapter(mActivity, R.layout.item_learning, null);
        // Horizontal article strip with SpacesItemDecoration(15, 0) between items; the adapter
        // starts with a null list and getKnowLedgeList fills it.
        recycleActivity.addItemDecoration(new SpacesItemDecoration(15, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleActivity.setLayoutManager(layoutManager);
        recycleActivity.setAdapter(adapter);
        // Taps on article items have an empty handler, so they do nothing.
        adapter.setOnItemClickListener((view, viewType, viewHolder, position, model) -> {
        });
        //兔商学院视频文章
        HashMap<String, Object> map = new HashMap();
        ApiClient.getApi()
                .delicateLive(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<LiveArticle>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("asa", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(List<LiveArticle> liveArticles) {
                        // Fills the first video card from element 0; with at least two elements it
                        // also reveals the second card and fills it from element 1. Each pass
                        // writes the same two cards with the same indices, and the break ends the
                        // loop after the first card when only one element exists.
                        if (liveArticles != null && liveArticles.size() > 0) {
                            for (int i = 0; i < liveArticles.size(); i++) {
                                Log.e("czczczcz", "onNext: " + liveArticles.size());
                                Glide.with(mActivity).load(liveArticles.get(0).getImage()).into(videoView1);
                                tvTitle1.setText(liveArticles.get(0).getTitle() + "");
                                tvTitle11.setText(liveArticles.get(0).getDesc() + "");
                                tv_num1.setText(liveArticles.get(0).getPv() + "人学习过");
                                // The listener captures the list, so a tap opens the detail page
                                // for the id that was shown, passed as a string.
                                videoView1.setOnClickListener(v -> {
                                    replaceFragment(ClassDetailFragment.newInstance(mActivity, liveArticles.get(0).getId() + "", null, null, 1));
                                    mActivity.sendBroadcast(intent);
                                });

                                if (liveArticles.size() < 2) {
                                    break;
                                }
                                rabb_ll_chapter1.setVisibility(View.VISIBLE);
                                Glide.with(mActivity).load(liveArticles.get(1).getImage()).into(videoView21);
                                tvTitle2.setText(liveArticles.get(1).getTitle() + "");
                                tvTitle21.setText(liveArticles.get(1).getDesc() + "");
                                tv_num2.setText(liveArticles.get(1).getPv() + "人学习过");
                                videoView21.setOnClickListener(v -> {
                                    replaceFragment(ClassDetailFragment.newInstance(mActivity, liveArticles.get(1).getId() + "", null, null, 1));
                                    mActivity.sendBroadcast(intent);
                                });
                            }
                        }
                    }
                });
        //最热课程
        ApiClient.getApi()
                .delicateSchool(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("asa", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(List<Requirement> requirements) {
                        // Fills up to three course cards from elements 0, 1 and 2; each size check
                        // returns early, so with two courses the third card keeps its layout
                        // defaults and no click listener.
                        if (requirements != null && requirements.size() > 0) {
                            Log.e("czczczczczczczczcz", "onNext: " + requirements.size());
                            Glide.with(mActivity).load(requirements.get(0).getCover()).into(cardview31);
                            tvTitle3.setText(requirements.get(0).getTitle() + "");
                            tvTitle31.setText(requirements.get(0).getDigest() + "");
                            tv_num3.setText(requirements.get(0).getPv() + "人学习过");
                            cardview31.setOnClickListener(v -> {
                                // Course ids open ClassroomDetailsFragment, while the video cards
                                // above open ClassDetailFragment.
                                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity, requirements.get(0).getId(), 1));
                                mActivity.sendBroadcast(intent);
                            });
                            if (requirements.size() < 2) {
                                return;
                            }
                            Glide.with(mActivity).load(requirements.get(1).getCover()).into(videoView41);
                            tvTitle4.setText(requirements.get(1).getTitle() + "");
                            tvTitle41.setText(requirements.get(1).getDigest() + "");
                            tv_num4.setText(requirements.get(1).getPv() + "人学习过");
                            videoView41.setOnClickListener(v -> {
                                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity, requirements.get(1).getId(), 1));
                                mActivity.sendBroadcast(intent);
                            });
                            if (requirements.size() < 3) {
                                return;
                            }
                            Glide.with(mActivity).load(requirements.get(2).getCover()).into(videoView51);
                            tvTitle5.setText(requirements.get(2).getTitle() + "");
                            tvTitle51.setText(requirements.get(2).getDigest() + "");
                            tv_num5.setText(requirements.get(2).getPv() + "人学习过");
                            videoView51.setOnClickListener(v -> {
                                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity, requirements.get(2).getId(), 1));
                                mActivity.sendBroadcast(intent);
                            });

                        }
                    }
                });
    }

    //轮播图
    private void getBanner() {
        ApiClient.getApi()
                .foundBanner()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("zxczcz", "onError: " + e.toString());
                        // Dismissed on error too, so a failed banner request does not leave the
                        // loading indicator showing.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        dismissLoading();
                        // Dismissal comes before the detach check so the indicator is cleared even
                        // when the fragment has left its activity; a detached fragment skips
                        // building pages.
                        if (isDetached()) {
                            return;
                        }
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            setBanner(bannerBeans);
                        }
                    }
                });
    }

    private void setBanner(List<BannerBean> bannerBeans) {
        // Both casts throw unless the indicator container's parent is a RelativeLayout whose
        // layout params are RelativeLayout params; its margins are then zeroed.
        RelativeLayout parent = (RelativeLayout) ads_banner.getIndicatorContainer().getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // With one banner the indicator is hidden and looping is turned off; with two or more the
        // indicator is shown.
        if (bannerBeans.size() <= 1) {
            ads_banner.setIndicatorVisible(false);
            ads_banner.setCanLoop(false);
        } else {
            ads_banner.setIndicatorVisible(true);
        }
        ads_banner.setPages(bannerBeans, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                // Every holder gets the full banner list.
                return new BannerViewHolder(mActivity, bannerBeans);
            }
        });
        // Automatic paging starts only after the pages are set.
        ads_banner.start();
    }

    //课程分类
    private void getTag1() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests categories with type 3; the two Action1 arguments handle success and failure.
        params.put("type", 3);
        ApiClient.getApi().cate(params).map(ApiClient::map).subscribe(new Action1<List<CityBean>>() {
            @Override
            public void call(List<CityBean> cityBeans) {
                // A null list leaves mCates null and builds no tabs; an empty list builds a strip
                // with zero tabs.
                if (cityBeans != null) {
                    mCates = cityBeans;
                    initTablayout();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure shows the throwable text as a toast.
                ShowMessage.showToast(mActivity, throwable.toString());
            }
        });
    }

    private void initTablayout() {
        // Titles are category names in server order; index i of tabList matches page i of the
        // pager because both come from mCates.
        final List<String> tabList = new ArrayList<>();
        for (CityBean mCate : mCates) {
            tabList.add(mCate.getName());
        }
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        RabbitClassAdapter widgetOptionsAdapter = new RabbitClassAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(widgetOptionsAdapter);
        widgetOptionsAdapter.setData(mCates);
        final CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                // Normal and selected colours share the same grey and differ only in alpha, FF
                // against f0.
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f0333333"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping title index moves the pager to that page; ViewPagerHelper.bind below
                // makes the strip follow pager swipes.
                simplePagerTitleView.setOnClickListener(v -> contentViewPager.setCurrentItem(index));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed line width set next, 25 dp
                // converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                return indicator;
            }
        });
        tabStrip.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(tabStrip, contentViewPager);
        // On this path the tab strip setup is what dismisses the loading indicator.
        dismissLoading();
    }

    @OnClick({R.id.classMoreTv, R.id.moreTv, R.id.ll_titleSearchLL, R.id.backIV, R.id.classMoreTv1, R.id.moreTv1})
    public void onClick(View view) {
        // Each more link opens a full list fragment and broadcasts intent; search and back
        // navigate without broadcasting.
        switch (view.getId()) {
            case R.id.moreTv://更多 兔商学院
                replaceFragment(new LocalFragment());
                mActivity.sendBroadcast(intent);
                break;
            case R.id.classMoreTv://更多 最近观看的
                replaceFragment(new SeenHeardFragment());
                mActivity.sendBroadcast(intent);


                break;
            case R.id.ll_titleSearchLL://搜索框
                // Starts the search activity for a result from this fragment, passing an empty
                // string.
                RabbSearchActivity.startServiceSeachActivityForResult(RabbitFragment.this, "");
                break;
            case R.id.backIV:
                // Back closes the host activity; requireNonNull throws if the fragment is no
                // longer attached.
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.classMoreTv1:
                replaceFragment(new AllRabbitClassFragment());
                mActivity.sendBroadcast(intent);
                break;
            case R.id.moreTv1:
                replaceFragment(new RecommendedFragment());
                mActivity.sendBroadcast(intent);
                break;


            default:
                break;
        }
    }

    private void replaceFragment(Fragment fragment) {
        // Adds rather than replaces: the new fragment goes into fragment_page and this one is only
        // hidden, so its views and loaded data survive. addToBackStack lets back reverse the
        // transaction, using the last two animations as pop enter and pop exit.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.slide_in_right, R.anim.slide_out_right);
        fragmentTransaction.add(R.id.fragment_page, fragment);
        fragmentTransaction.hide(RabbitFragment.this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    //已购课程最新三个
    private void initRelete() {
        // The adapter is given three strings built here, "0", "1" and "2"; no request fills this
        // list.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add("" + i);
        }
        RabbTheListAdapter adapter = new RabbTheListAdapter(mActivity, R.layout.item_rabbthelist, data);
        classRlv1.addItemDecoration(new SpacesItemDecoration(15, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        classRlv1.setLayoutManager(layoutManager);
        classRlv1.setAdapter(adapter);
        // Any item opens the full course list, whatever its position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, View v, RecyclerView.ViewHolder vh, int position, Object item) {
                replaceFragment(new AllRabbitClassFragment());
                mActivity.sendBroadcast(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the root; fields marked @BindView stay null until ButterKnife
        // binds them here, and unbinder keeps the handle that releases them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The receiver registered in initViews is unregistered with the view, and unbinding
        // afterwards clears the bound view references.
        super.onDestroyView();
        if (paySuccessReceiver != null) {
            mActivity.unregisterReceiver(paySuccessReceiver);
        }
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rabbit;
    }

    /**
     * Created in initPaySuccessReceiver; the null check in onDestroyView skips unregistering when
     * registration never happened.
     */
    private PaySuccessReceiver paySuccessReceiver;

    /**
     * A non-static inner class, so it can call replaceFragment and reach the fragment's intent
     * field; the parameter named intent shadows that field, hence RabbitFragment.this.intent
     * below.
     */
    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast must carry a serializable LiveArticle under the extra "list", since
            // getType is called on it directly.
            LiveArticle liveArticle = (LiveArticle) intent.getSerializableExtra("list");
            // Routing example: type 1, pay status 0 and is_free 0 opens the web view page; type 1,
            // pay status 0 and any other is_free opens the class detail with live_id; type 1 with
            // a non-zero pay status opens the web view page.
            if (liveArticle.getType() == 1) {
                if (liveArticle.getPay_status() == 0) {
                    if (liveArticle.getIs_free() == 0) {
                        replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, liveArticle.getUrl(), liveArticle.getId(), 1));
                        mActivity.sendBroadcast(RabbitFragment.this.intent);
                    } else {
                        replaceFragment(ClassDetailFragment.newInstance(mActivity, liveArticle.getLive_id() + "", liveArticle.getUrl(), liveArticle.getId(), 1));
                        mActivity.sendBroadcast(RabbitFragment.this.intent);
                    }
                } else {
                    replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, liveArticle.getUrl(), liveArticle.getId(), 1));
                    mActivity.sendBroadcast(RabbitFragment.this.intent);
                }
            } else {
                // Any type other than 1 opens the classroom page, with the id converted to an int
                // by ConvertUtil.
                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity, ConvertUtil.convertToInt(liveArticle.getId(), 0), 1));
                mActivity.sendBroadcast(RabbitFragment.this.intent);
            }
        }
    }

}

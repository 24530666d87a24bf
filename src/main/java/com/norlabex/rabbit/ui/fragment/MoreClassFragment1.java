/*
 * Shows a paged list of LiveArticle items fetched from the topList endpoint and opens a detail
 * screen when one is tapped. initViews reads the argument into id, builds the list and adapter,
 * wires load-more and requests page 1. The page counter and providerList are shared across
 * requests: load-more raises page, a failed request lowers it again, and a successful response
 * either replaces the list (page 1) or appends to it. Scrolling posts string events on EventBus's
 * default bus, and detail screens are added on top of this fragment through replaceFragment.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SeenHeardListAdapter1;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class MoreClassFragment1 extends BaseFragment {
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private SeenHeardListAdapter1 mLessonAdapter;
    private InputDeleDialog mDeleDialog;

    /**
     * Holds the "id" argument plus one and is sent as the request's "type"; for example
     * newInstance(0) requests type 1.
     */
    private int id;
    /**
     * One-based page number, raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Accumulates every page loaded so far; the adapter is always handed this whole list, not only
     * the newest page.
     */
    private List<LiveArticle> providerList = new ArrayList<>();

    /**
     * Stores id in the arguments bundle, where handleIntent reads it back in initViews.
     */
    public static MoreClassFragment1 newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        MoreClassFragment1 fragment = new MoreClassFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: handleIntent must set id before the request uses it as "type", and
     * initContextList must create mLessonAdapter before onNext writes to it.
     */
    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initContextList();
        initRefreshLayout();
        getDataFromServer();
    }

    /**
     * Only load-more is wired here; no pull-to-refresh listener is registered, so page 1 is
     * fetched only from initViews.
     */
    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initContextList() {
        // Starts with no data; rows appear once onNext calls setDatas.
        mLessonAdapter = new SeenHeardListAdapter1(mActivity, R.layout.item_shop_lessonlist, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        financingRlv.setAdapter(mLessonAdapter);

        financingRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("滑动","-----------onScrollStateChanged-----------");
                Log.i("滑动","newState: "+newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("滑动","-----------onScrolled-----------");
                Log.i("滑动","dx: "+dx);

                // Scrolling with positive dy posts "gson" and negative dy posts "visible"; dy of 0
                // posts nothing, so a layout pass without movement sends no event.
                if (dy > 0) {
                    EventBus.getDefault().post("gson");
                } else if (dy < 0) {
                    EventBus.getDefault().post("visible");
                }

                Log.i("滑动","dy: "+dy);
            }
        });

        // Routing: type 1 with pay_status 0 and is_free 0 opens the web view; type 1 with
        // pay_status 0 and any other is_free opens ClassDetailFragment with live_id; type 1 with
        // non-zero pay_status opens the web view; any other type opens ClassroomDetailsFragment
        // with the id run through ConvertUtil.convertToInt, 0 as its second argument. Every branch
        // passes 2 as the last argument.
        mLessonAdapter.setOnItemClickListener((parent, view, viewHolder, position, item) -> {
            LiveArticle liveArticle = (LiveArticle) item;

            if (liveArticle.getType() == 1) {
                if (liveArticle.getPay_status() == 0) {
                    if (liveArticle.getIs_free() == 0) {
                        replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, liveArticle.getUrl(), liveArticle.getId(), 2));
                    } else {
                        replaceFragment(ClassDetailFragment.newInstance(mActivity, liveArticle.getLive_id() + "", liveArticle.getUrl(), liveArticle.getId(),2));
                    }
                } else {
                    replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, liveArticle.getUrl(), liveArticle.getId(),2));
                }
            } else {
                replaceFragment(ClassroomDetailsFragment.newInstance(mActivity,
                        ConvertUtil.convertToInt(liveArticle.getId(), 0),2));
            }
        });

    }


    /**
     * Adds the new fragment and hides this one rather than replacing it, so this fragment keeps
     * its list, page and scroll state; popping the back stack undoes both and shows it again.
     * Needs the fragment attached, since getActivity() is dereferenced.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are, in order, enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.slide_in_right, R.anim.slide_out_right);
        // 将fragment添加到Activity中
        transaction.add(R.id.fragment_page, fragment);
        transaction.hide(this);
        // 将事务添加到返回栈中
        transaction.addToBackStack(null);
        // 提交事务
        transaction.commit();
    }

    /**
     * Sends the current page and id as "type"; all results arrive through the subscriber below.
     */
    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", id);
        ApiClient.getApi().topList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<LiveArticle>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Undoes the load-more increment so the next swipe asks for the same page
                        // again; page 1 is never lowered to 0.
                        if (page > 1) page--;
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<LiveArticle> list) {
                        // A page-1 response replaces the accumulated items instead of appending to
                        // them.
                        if (page == 1) providerList.clear();
                        if (list != null && list.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(list);
                            mLessonAdapter.setDatas(providerList);
                        } else {
                            // An empty later page leaves the existing rows; only an empty page 1
                            // clears the adapter and shows the empty view.
                            if (page == 1) {
                                mLessonAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null or empty page turns off load-more, so the end of the data stops
                        // further requests.
                        mallSRL.setEnableLoadMore(list != null && list.size() > 0);
                    }
                });
    }


    private void handleIntent() {
        id = getArguments().getInt("id");
        // Shifts the argument by one before it is used as "type"; an argument of 2 is sent as 3.
        ++id;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing2;
    }
}

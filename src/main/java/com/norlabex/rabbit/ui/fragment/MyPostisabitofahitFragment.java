/*
 * Shows a paged list of the signed-in user's articles of one type, fetched from the myArticle
 * endpoint and drawn by SnapMyAdapter, with an empty-state view when nothing comes back.
 * newInstance stores the type under "flag", and initViews reads it into mFlag, builds the list and
 * sends the first request. Pull-to-refresh, load-more, becoming visible and resuming all call
 * initData, and they share the page counter. initData's subscriber collects results in
 * mHotTalkInfos, clearing it when page is 1, and stamps every item with mFlag before passing the
 * whole list to the adapter.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SnapMyAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ProCommentBottomDialog;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyPostisabitofahitFragment extends BaseFragment implements ProCommentBottomDialog.OnCommentSuccessListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    /**
     * Items collected across pages and handed to the adapter as a whole; cleared only when a
     * page-1 response arrives.
     */
    private List<HotTalkInfo> mHotTalkInfos = new ArrayList<>();
    private int page = 1;
    private SnapMyAdapter adapter;
    /**
     * Article type sent as "type" and stamped onto every item; stays 1 when the fragment has no
     * arguments.
     */
    private int mFlag = 1;

    private String uid = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter and view checks skip calls that come before initViews has run, when the
        // views and adapter do not exist yet.
        if (isVisibleToUser && adapter != null && getView() != null){
            page = 1;
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 only while this page is visible, so hidden pages in a pager do not each
        // send a request on resume.
        if (getUserVisibleHint()) {
            page = 1;
            initData();
        }
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if(arguments != null) {
            mFlag = arguments.getInt("flag");
        }
        // The uid is "0" when no user is logged in; it is only passed on to the adapter.
        if(mSesson.getUserLogin() != null)
            uid = mSesson.getUserLogin().getUid();
        else
            uid = "0";
        // Starts with no data; initData supplies the list later through setDatas.
        adapter = new SnapMyAdapter(getActivity(), R.layout.item_mysnap, null,uid);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new SpacesItemDecoration(0, 30));
        rv.setAdapter(adapter);

        initData();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            //下拉刷新
            initData();
        });
        // Load-more raises page before requesting, and onError lowers it again, so a failed page 3
        // leaves page at 2 and the next pull asks for page 3 again.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            page++;
            initData();
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type",mFlag);
        map.put("page",page);
        ApiClient.getApi()
                .myArticle(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotTalkInfo>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("samplelog", "onError: " + e.toString());
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Undoes the load-more increment but never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<HotTalkInfo> hotTalkInfos) {
                        Log.e("samplelog1111", "onNext: " + hotTalkInfos);
                        // A first-page response replaces the list, and later pages append to it.
                        if (page == 1) {
                            mHotTalkInfos.clear();
                        }
                        if (hotTalkInfos != null && hotTalkInfos.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mHotTalkInfos.addAll(hotTalkInfos);
                            // Re-stamps every collected item with mFlag, not only the ones just
                            // added.
                            for(int i = 0; i < mHotTalkInfos.size(); i ++) {
                                mHotTalkInfos.get(i).setFig(mFlag);
                            }
                            adapter.setDatas(mHotTalkInfos);
                        } else {
                            // An empty later page keeps the current list on screen, and only an
                            // empty first page clears the adapter and shows the empty view.
                            if (page == 1) {
                                adapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays enabled while the last page returned anything, so paging
                        // stops only after one empty or null response.
                        mallSRL.setEnableLoadMore(hotTalkInfos != null && hotTalkInfos.size() > 0);
                    }
                });
    }

    /**
     * Stores the type that initViews reads; for example, newInstance(2) makes every request with
     * type=2.
     */
    public static MyPostisabitofahitFragment newInstance(int i) {
        MyPostisabitofahitFragment fragment = new MyPostisabitofahitFragment();
        Bundle arg = new Bundle();
        arg.putInt("flag", i);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCommentSuccess() {

    }

    @OnClick({})
    public void OnClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_postsnap;
    }
}

/*
 * Shows a paged list of tasks fetched with type 1 and status 2, updated by pull-to-refresh,
 * load-more and a broadcast. Each trigger sets the shared page counter (refresh and the broadcast
 * reset it to 1, load-more adds one) and then calls getData. getData cancels any earlier request
 * first. The response replaces mDataBeanList on page 1 or appends to it, updates the adapter and
 * the empty view, and sets load-more from the page's size. A failure steps page back, and
 * onDestroyView cancels the request before unbinding.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TaskListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.TaskDetailActivity;
import com.norlabex.rabbit.ui.adapter.TaskFinishAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Lists tasks with type 1 and status 2, one page at a time. It has pull-to-refresh and load-more,
 * and it reloads on the "com.norlabex.refurbish" broadcast.
 */
public class FinishFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Given to the adapter when it is built. The rows shown come from mDataBeanList through
     * setDatas.
     */
    private List<TaskListBean.DataBean> mData;
    private Unbinder mUnbinder;
    private TaskFinishAdapter mTaskFinishAdapter;
    /**
     * Registered on the activity in initMessageReciver and unregistered in onDestroyView.
     */
    private MessageStatusReceiv messageStatusReceiver;
    /**
     * 1-based page number shared by the listeners, the receiver and getData's callbacks.
     */
    private int page=1;
    private Subscription mSubscription;
    /**
     * Holds every page loaded since the last page-1 response. The same instance is passed to the
     * adapter each time.
     */
    private List<TaskListBean.DataBean> mDataBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created before any request, because the response handler writes into it.
        initData();
        initRefreshLayout();
        initMessageReciver();
        getData();
    }

    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            page=1;
            getData();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            // page advances before the request. With pages 1 and 2 loaded, this asks for page 3.
            page++;
            getData();
        });
    }

    private void initMessageReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.refurbish");
        messageStatusReceiver = new MessageStatusReceiv();
        getActivity().registerReceiver(messageStatusReceiver, intentFilter);
    }

    /**
     * Reloads from page 1.
     */
    public class MessageStatusReceiv extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reset so the response replaces the list instead of adding to it.
            page=1;
            getData();
        }
    }

    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    /**
     * onNext checks page when the response arrives, so a new request drops the one still in
     * flight.
     */
    private void getData() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",1);
        params.put("status",2);
        params.put("page",page);
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        mSubscription = ApiClient.getApi().task(params)
                .subscribe(new Subscriber<BaseResponse<List<TaskListBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Called only after success; onError ends the refresh or load-more itself.
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                        // A failed load-more undoes its increment: a failed page 3 sets page back
                        // to 2, and the next load-more retries 3.
                        if(page>1){
                            page--;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<TaskListBean.DataBean>> response) {
                        List<TaskListBean.DataBean> data = response.getData();
                        // A null payload returns early, leaving the rows, the empty view and the
                        // load-more flag as they were.
                        if (data==null){
                            return;
                        }
                        // Any page-1 response clears the earlier rows first.
                        if(page==1){
                            mDataBeanList.clear();
                        }
                        if(data!=null&&data.size()>0){
                            emptyRl.setVisibility(View.GONE);
                            mDataBeanList.addAll(data);
                            mTaskFinishAdapter.setDatas(mDataBeanList);
                        }else if(page==1){
                            // An empty first page clears the rows and shows the empty view.
                            mTaskFinishAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // This runs after both branches, so any empty page turns load-more off. An
                        // empty page 1 shows the empty view and disables load-more. An empty page
                        // 4 keeps the earlier rows and disables it.
                        hotSRl.setEnableLoadMore(data.size()>0?true:false);
                    }
                });
    }

    private void initData() {
        mTaskFinishAdapter = new TaskFinishAdapter(getActivity(), R.layout.item_task, mData);
        recycle.setAdapter(mTaskFinishAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tapping a row opens TaskDetailActivity with that task's id in the extra "id".
        mTaskFinishAdapter.setOnItemClickListener((view, viewPosition, holder, position, data) -> {
            TaskListBean.DataBean dataBean = (TaskListBean.DataBean) data;
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            intent.putExtra("id", dataBean.getId());
            startActivity(intent);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbind because its callbacks use hotSRl and emptyRl, and
        // unbind sets them to null.
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        // Undoes the activity registration, so broadcasts stop reaching this fragment after its
        // view is gone.
        if(messageStatusReceiver!=null){
            getActivity().unregisterReceiver(messageStatusReceiver);
        }
    }
}

/*
 * Shows a paged list of tasks fetched with type 3 and status 2, updated by pull-to-refresh,
 * load-more and a broadcast. These three triggers share the page counter: refresh and the
 * broadcast reset it to 1, load-more adds one, and each then calls getData. The response replaces
 * mDataBeanList on page 1 or appends to it otherwise. It then updates the adapter, the empty view
 * and whether load-more is allowed; a failure steps page back. The gesture is ended in onCompleted
 * or onError through SmartRefreshLayoutUtils.onLoad.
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
 * Lists tasks with type 3 and status 2, one page at a time. It has pull-to-refresh and load-more,
 * and it reloads on the "com.norlabex.refurbish" broadcast.
 */
public class FinishDoReplFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Given to the adapter when it is built. The rows shown come from mDataBeanList through
     * setDatas.
     */
    List<TaskListBean.DataBean> mData;
    private Unbinder mUnbinder;
    private TaskFinishAdapter mTaskFinishAdapter;
    private MessageFinishDoReplFragment messageStatusReceiver;
    /**
     * Holds the latest request so onDestroyView can cancel it.
     */
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created before the listeners and the first request, because the response
        // handler writes into it.
        initData();
        initRefreshLayout();
        initMessageReciver();
        // Requests page 1, which is the initial value of page.
        getData();
    }

    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the response replace the list.
            page=1;
            getData();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            // page advances before the request. With two pages loaded, this asks for page 3.
            page++;
            getData();
        });
    }

    /**
     * 1-based page number shared by the listeners, the receiver and getData's callbacks.
     */
    private int page = 1;
    /**
     * Holds every page loaded since the last page-1 response. The same instance is passed to the
     * adapter each time.
     */
    private List<TaskListBean.DataBean> mDataBeanList = new ArrayList<>();

    private void initMessageReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.refurbish");
        messageStatusReceiver = new MessageFinishDoReplFragment();
        // Registered on the activity, so onDestroyView has to unregister it.
        getActivity().registerReceiver(messageStatusReceiver, intentFilter);
    }


    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the type value differs from the otherwise identical request in FinishDOFragment and
        // FinishFragment.
        params.put("type", 3);
        params.put("status", 2);
        params.put("page", page);
        mSubscription = ApiClient.getApi().task(params)
                .subscribe(new Subscriber<BaseResponse<List<TaskListBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava, a successful stream calls onCompleted after onNext, so the
                        // gesture ends after the list is updated.
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes its increment: a failed page 3 sets page back
                        // to 2, and the next load-more retries 3. Page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onNext(BaseResponse<List<TaskListBean.DataBean>> response) {
                        List<TaskListBean.DataBean> data = response.getData();
                        // A null payload turns load-more off and leaves the rows and the empty
                        // view unchanged.
                        if (data==null){
                            hotSRl.setEnableLoadMore(false);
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
                            // Load-more stays on after any page that had items.
                            hotSRl.setEnableLoadMore(data.size()>0?true:false);
                        }else if(page==1){
                            // An empty first page clears the rows and shows the empty view.
                            mTaskFinishAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }else{
                            // An empty later page turns load-more off and keeps the rows already
                            // loaded.
                            hotSRl.setEnableLoadMore(false);
                        }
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
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        // Null only if initMessageReciver never ran. Otherwise the activity registration is undone
        // here.
        if (messageStatusReceiver != null) {
            getActivity().unregisterReceiver(messageStatusReceiver);
        }
    }

    /**
     * Refetches starting again from page 1.
     */
    public class MessageFinishDoReplFragment extends BroadcastReceiver {

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // page is reset so the response replaces the list instead of adding to it.
            page=1;
            getData();
        }
    }
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
}

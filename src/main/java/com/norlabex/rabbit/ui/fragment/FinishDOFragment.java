/*
 * Shows a paged list of tasks fetched with type 2 and status 2, and keeps it current through
 * pull-to-refresh, load-more and a broadcast. The refresh listener, the load-more listener and the
 * receiver each set the shared page counter and call getData. Refresh and the receiver reset the
 * counter to 1; load-more adds one. The response either replaces mDataBeanList (page 1) or appends
 * to it, then hands it to the adapter and toggles the empty view and load-more. A failed request
 * steps page back, so the same page is requested again. Views are bound in onCreateView;
 * onDestroyView cancels the request before unbinding and unregisters the receiver.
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
import android.util.Log;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Lists tasks with type 2 and status 2, one page at a time. It has pull-to-refresh and load-more,
 * and it reloads on the "com.norlabex.refurbish" broadcast.
 */
public class FinishDOFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Given to the adapter when it is built. The rows shown later come from mDataBeanList through
     * setDatas.
     */
    List<TaskListBean.DataBean> mData;
    private Unbinder mUnbinder;
    private TaskFinishAdapter mTaskFinishAdapter;
    /**
     * Holds every page loaded since the last page-1 response. The same list instance is passed to
     * the adapter on each update.
     */
    private List<TaskListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Registered with the activity in initMessageReciver and unregistered in onDestroyView. It
     * stays null until registration has run.
     */
    private MessageFinishDOFragment messageStatusReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // initData creates mTaskFinishAdapter, which getData's response handler writes into, so it
        // runs first.
        initData();
        getData();
        initRefreshLayout();
        initMessageReciver();
    }

    private void initMessageReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.refurbish");
        messageStatusReceiver = new MessageFinishDOFragment();
        // The receiver is registered on the activity, not the fragment, so it must be unregistered
        // in onDestroyView. Otherwise the activity keeps delivering broadcasts to it.
        getActivity().registerReceiver(messageStatusReceiver, intentFilter);
    }
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    /**
     * 1-based page number. The refresh and load-more listeners, the receiver and getData's
     * callbacks all share it.
     */
    private int page=1;
    private Subscription mSubscription;
    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the next response replace the list instead of adding to it.
            page=1;
            getData();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            // The counter advances before the request. With pages 1 and 2 loaded, this asks for
            // page 3.
            page++;
            getData();
        });
    }
    /**
     * onNext reads page when the response arrives, not when the request is sent. So a new request
     * drops the one still in flight.
     */
    private void getData() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("type",2);
        params.put("status",2);
        // The current counter is read when the request is built.
        params.put("page",page);
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        mSubscription = ApiClient.getApi().task(params)
                .subscribe(new Subscriber<BaseResponse<List<TaskListBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Both end calls are made, whichever gesture started the request.
                        hotSRl.finishRefresh();
                        hotSRl.finishLoadMore();
                        // A failed load-more undoes its increment. If page 3 fails, page goes back
                        // to 2 and the next load-more asks for 3 again. A failed page-1 request
                        // leaves page at 1.
                        if(page>1){
                            page--;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<TaskListBean.DataBean>> response) {
                        List<TaskListBean.DataBean> data = response.getData();
                        hotSRl.finishRefresh();
                        hotSRl.finishLoadMore();
                        // A null payload leaves the list and the empty view as they were.
                        if (data==null){
                            // With no payload, load-more is turned off so no further pages are
                            // requested.
                            hotSRl.setEnableLoadMore(false);
                            return;
                        }
                        // A page-1 response, whether from a refresh, the broadcast or the first
                        // load, clears the rows before adding.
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
                            // An empty first page clears the rows and shows the empty view
                            // instead.
                            mTaskFinishAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }else{
                            // An empty later page turns load-more off and keeps the rows already
                            // shown. For example, with 20 rows loaded, an empty page 3 leaves
                            // those 20.
                            hotSRl.setEnableLoadMore(false);
                        }
                    }
                });
    }
    private void initData() {

        mTaskFinishAdapter = new TaskFinishAdapter(getActivity(), R.layout.item_task, mData);
        recycle.setAdapter(mTaskFinishAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tapping a row opens TaskDetailActivity with that task's id in the extra "id". data is
        // the tapped row's item, cast to the list's element type.
        mTaskFinishAdapter.setOnItemClickListener((view, viewPosition, holder, position, data) -> {
            TaskListBean.DataBean dataBean = (TaskListBean.DataBean) data;
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            intent.putExtra("id", dataBean.getId());
            startActivity(intent);
        });
    }
    /**
     * Reloads from page 1.
     */
    public class MessageFinishDOFragment extends BroadcastReceiver {

        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Works like a refresh: page is reset, so the response replaces the list.
            page=1;
            getData();
            Log.e("hbc", "MessageFinishDOFragment: hbc");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbind because its callbacks use hotSRl and emptyRl, and
        // unbind sets those fields to null.
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        // unbind throws if the bindings were already cleared, so this must run only once per bind.
        mUnbinder.unbind();
        if(messageStatusReceiver!=null){
            getActivity().unregisterReceiver(messageStatusReceiver);
        }
    }
}

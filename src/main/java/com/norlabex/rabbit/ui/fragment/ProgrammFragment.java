/*
 * Lists projects for the tag taken from an IndicatorType argument, fetched page by page from
 * projectList into programmList. onResume, pull-to-refresh and the refresh broadcast all reset
 * page to 1, so onNext clears the list and refills it. Load-more raises page, and onError steps it
 * back. Rows can be dragged up or down to reorder programmList locally. An empty first page shows
 * a view whose button opens project creation.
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
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.Programm;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.CreateProgrammActivity;
import com.norlabex.rabbit.ui.activity.ProgrammManageActivity;
import com.norlabex.rabbit.ui.activity.ProjectSpeedActivity;
import com.norlabex.rabbit.ui.adapter.ProgrammListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Paged project list for one IndicatorType tag, with drag-to-reorder and reload on the
 * "com.norlabex.programref" broadcast.
 */
public class ProgrammFragment extends BaseFragment {

    /**
     * Must carry "type", as set by newInstance; handleIntent reads it and every request uses
     * type.getType(), so a fragment without these arguments fails on its first fetch.
     */
    private Bundle mArguments;
    private IndicatorType type;

    @BindView(R.id.contentRlv)
    RecyclerView contentRlv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_create)
    Button btn_create;


    private ProgrammListAdapter programmListAdapter;
    /**
     * Starts at 1. Reloads set it to 1, load-more raises it, and a failed load-more lowers it
     * again.
     */
    private int page = 1;//页数


    /**
     * Holds rows of all loaded pages. Fetches fill it, and drags swap its entries in place.
     */
    private List<Programm> programmList = new ArrayList<>();
    public static String TOP_STATES = "TOP";
    private RefreshReceiver refreshReceiver;

    /**
     * On "com.norlabex.programref" it resets to page 1 and refetches, so the list is replaced rather
     * than appended. It is registered in onAttach and unregistered in onDetach.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.norlabex.programref".equals(intent.getAction())) {
                page = 1;
                getDataFromServer();
            }

        }
    }


    public static ProgrammFragment newInstance(IndicatorType indicatorType) {
        ProgrammFragment programmFragment = new ProgrammFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable, so IndicatorType has to implement Serializable for this to
        // work.
        bundle.putSerializable("type", indicatorType);
        programmFragment.setArguments(bundle);
        return programmFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, which clears the list first.
        page = 1;
        getDataFromServer();

    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Cleared by dismissLoading in onNext or onError.
        showLoading();
        // Runs before the refresh listeners are set, because every fetch they trigger reads type.
        handleIntent();
        initContentList();
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh starts again from page 1, which makes onNext replace the list.
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void handleIntent() {
        mArguments = getArguments();
        type = (IndicatorType) mArguments.getSerializable("type");
    }

    private void initContentList() {
        programmListAdapter = new ProgrammListAdapter(getContext(), R.layout.item_programm, null);
        contentRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentRlv.setAdapter(programmListAdapter);
        // 上下拖动排序
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Shifts the dragged item one slot at a time. Example: moving 1 to 3 swaps (1,2)
                // then (2,3), so the item ends at 3 and the two items it passed move up by one.
                // The new order is not sent anywhere, so the next reload from page 1 brings back
                // the server order.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(programmList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(programmList, i, i - 1);
                    }
                }
                programmListAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // Only redraws the swiped row, so a swipe puts it back in place instead of
                // removing it.
                programmListAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(contentRlv);


        programmListAdapter.setOnProgrammBtnClickListener(programm -> {
        });


        programmListAdapter.setOnLookHtBtnClickListener(new ProgrammListAdapter.OnLookHtBtnClickListener() {

            @Override
            public void onCancelTop(Programm programm, int position) {
            }

            @Override
            public void onDing(Programm programm, int position) {
            }

            @Override
            public void onLookHtBtnClick(Programm programm) {

            }

            //退出项目点击
            @Override
            public void onProgrammExitClick(Programm programm) {
            }
        });
        //管理按钮
        programmListAdapter.setOnProManageBtnClickListener(programm ->
                ProgrammManageActivity.startProManageActivity(getContext(), programm.getProject_id(), programm.getComment()));
        // Items from this adapter are Programm objects, so the cast holds for every click.
        programmListAdapter.setOnItemClickListener((itemView, clickView, viewHolder, position, item) -> {
            Programm itemData = (Programm) item;
            ProjectSpeedActivity.startProjectSpeedActivity(getContext(), itemData.getProject_id(), itemData);
        });

    }


    private void getDataFromServer() {
        // "tag" comes from the IndicatorType argument; the same tag is sent for every page.
        Map<String, Object> p = new HashMap<>();
        p.put("page", page);
        p.put("tag", type.getType());
        ApiClient.getApi().projectList(p)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Programm>>() {

                    @Override
                    public void onCompleted() {
                        // Ends either the refresh or the load-more animation, whichever is
                        // running.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                        // Example: if page 3 fails to load, page drops back to 2, so the next
                        // load-more asks for page 3 again. A failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }


                    @Override
                    public void onNext(List<Programm> proList) {
                        // Page 1 always starts the list over, whatever triggered the fetch.
                        if (page == 1) {
                            programmList.clear();
                        }
                        if (proList != null && proList.size() > 0) {     //有数据
                            emptyRl.setVisibility(View.GONE);
                            programmList.addAll(proList);
                        } else {   //无数据
                            if (page == 1) {    //第一页无数据
                                emptyRl.setVisibility(View.VISIBLE);
                                // The listener is attached only when the first page is empty,
                                // which is when the empty view holding this button is shown.
                                btn_create.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CreateProgrammActivity.startCreateProgrammActivity(getActivity());
                                    }
                                });
                            }
                        }
                        // Called even when nothing arrived, so an empty first page also clears the
                        // rows on screen.
                        programmListAdapter.setDatas(programmList);
                        // Load-more is turned off after an empty or null page and turned on again
                        // by the next non-empty one.
                        refreshLayout.setEnableLoadMore(proList != null && proList.size() > 0);
                        dismissLoading();
                    }
                });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this action reaches the receiver, and onReceive checks the same string again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.programref");
        refreshReceiver = new RefreshReceiver();
        getContext().registerReceiver(refreshReceiver, filter);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        // onAttach always creates the receiver, so the check matters only if onDetach runs without
        // a matching onAttach.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_programm;
    }

    /**
     * This is the second way to open project creation, besides btn_create in the empty view.
     */
    @OnClick(R.id.createProTv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createProTv:
                CreateProgrammActivity.startCreateProgrammActivity(getActivity());
                break;
        }
    }
}

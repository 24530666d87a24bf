/*
 * Lists comments for one service provider, paging through serviceComment with the "id" argument.
 * Each response is held in mData, and its rows are appended to commentList, which the adapter
 * shows. The first fetch runs from initViews, after the list and refresh layout are set up.
 * Load-more raises page, and a failed fetch steps it back. An empty first page shows the empty
 * view.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ProviderCommentBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProviderCommentAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ProviderCommentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout mallSRL;

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * Only load-more changes it; page stays above 1 once it has risen, and no shown code resets it
     * to 1.
     */
    private int page = 1;
    private ProviderCommentAdapter mProviderCommentAdapter;
    private List<ProviderCommentBean> mData;
    private List<ProviderCommentBean> commentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_provider_comment;
    }

    public static ProviderCommentFragment newInstance(int service_id) {
        Bundle args = new Bundle();
        // Read back on every fetch in getDataFromServer and sent as the "id" request parameter.
        args.putInt("id", service_id);
        ProviderCommentFragment fragment = new ProviderCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The adapter has to exist before getDataFromServer, because onNext hands rows to it.
        initRefreshLayout();
        initCommentList();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // A failed load-more lowers page back in onError, so the same page is asked for again
            // next time.
            page++;
            getDataFromServer();

        });
    }

    private void initCommentList() {

        // mData is still null here, so the adapter starts with no rows.
        mProviderCommentAdapter = new ProviderCommentAdapter(getActivity(), R.layout.item_provider_comment, mData);
        mRecyclerView.setAdapter(mProviderCommentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void getDataFromServer() {
        Bundle arguments = getArguments();
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        int id = arguments.getInt("id");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("page", page);
        ApiClient.getApi().serviceComment(hashMap)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ProviderCommentBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: a failed page 3 returns page to 2, and a failed page 1 stays at
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<ProviderCommentBean> data) {
                        // mData holds only the latest page. commentList accumulates all pages, and
                        // page 1 clears it first.
                        mData = data;
                        if (page == 1) {
                            commentList.clear();
                        }
                        // The adapter and empty view change only when rows arrive or the first
                        // page is empty; an empty later page leaves the list as shown.
                        if (mData != null && mData.size() > 0) {
                            commentList.addAll(mData);
                            mProviderCommentAdapter.setDatas(commentList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more is switched off after an empty page and back on after a
                        // non-empty one.
                        mallSRL.setEnableLoadMore(mData != null && mData.size() > 0);

                    }
                });
    }

}

/*
 * Shows a vertical list of SnapInfo items fetched for an id taken from the fragment arguments.
 * newInstance stores the id, and initViews reads it and calls getData. getData asks listHotLike
 * for that id and passes the result to initContextList, which binds a SnapAdapter over the shared
 * list field. That list is the adapter's backing data, and after a failed request it also decides
 * whether the empty view shows.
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

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SnapInfo;
import com.norlabex.rabbit.model.TextBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SnapAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class SnapFragment extends BaseFragment {

    private List<SnapInfo.DataBean> list = new ArrayList<>();
    private int page = 1;
    @BindView(R.id.lv)
    RecyclerView lv;
    private int id;

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    /**
     * Stores the id under the key "id", where initViews reads it back, so the two keys must match.
     */
    public static SnapFragment newInstance(int id) {
        SnapFragment fragment = new SnapFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments, id keeps its default 0, and that 0 is sent as the request id.
        if (arguments != null) {
            id = arguments.getInt("id");
        }
        Log.e("initViwesw", "initViews: " + id);
        TextBean textBean = new TextBean();
        getData();
    }

    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id + "");
        ApiClient.getApi().listHotLike(hashMap).subscribe(new Subscriber<com.norlabex.rabbit.BaseResponse<List<SnapInfo.DataBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the empty view shows only if no items remain from earlier loads, so a
                // list already on screen stays visible.
                cancelLoading();
                if (list.isEmpty()) {
                    emptyRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(com.norlabex.rabbit.BaseResponse<List<SnapInfo.DataBean>> listBaseResponse) {
                List<SnapInfo.DataBean> beans = listBaseResponse.getData();
                // A null payload leaves both the list and the empty view as they were.
                if (beans == null) {
                    return;
                }
                // With page at 1 the list is cleared first, so this response replaces the earlier
                // items instead of being appended to them.
                if (page == 1) {
                    list.clear();
                }
                if (beans != null && beans.size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    list.addAll(beans);
                    initContextList();
                } else {
                    // An empty payload shows the empty view only on the first page.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initContextList() {
        // Each successful load sets a fresh adapter and layout manager, and the adapter is given
        // the list field itself.
        SnapAdapter adapter = new SnapAdapter(getActivity(), R.layout.item_snap, list);
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_snap;
    }
}

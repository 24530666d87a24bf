/*
 * Lists service providers for one category id in a vertical list, loaded page by page from the
 * provider API with start_level fixed at 99. initViews reads the id, wires load-more, builds the
 * adapter over providerList and then requests page 1. Tapping a provider opens its detail screen
 * only when its is_assure flag is 1. Any other provider gets a one-button notice dialog instead,
 * which onDestroy dismisses if it is still showing.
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
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.adapter.ProviderAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderShopListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class HotEnterpriseFragment extends BaseFragment {
    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    ProviderAdapter providerAdapter;
    private int id;

    /**
     * One-based page to fetch. Load-more increments it and a failed request rolls it back.
     */
    private int page = 1;
    private ProviderShopListAdapter providerListAdapter;
    /**
     * Backing list handed to the adapter when the adapter is built and again after every change.
     */
    private List<Provider> providerList = new ArrayList<>();
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * The latest notice dialog; each tap on a provider without is_assure 1 replaces it.
     */
    private OneBtnFatDialog mDialog;

    public static HotEnterpriseFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        HotEnterpriseFragment fragment = new HotEnterpriseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmnet_hot_enterprise;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initRefreshLayout();
        initProviderList();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // Requests the next page, and onError undoes the increment if the request fails.
        mallSRL.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            page++;
            getDataFromServer();
        });
    }

    private void handleIntent() {
        id = getArguments().getInt("id");
    }

    private void initProviderList() {
        // The adapter is built over providerList, the same list that onNext clears and extends.
        providerListAdapter = new ProviderShopListAdapter(getContext(), R.layout.item_run_provider, providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        providerRlv.setAdapter(providerListAdapter);
        providerListAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            Provider provider = (Provider) item;
            // Only is_assure equal to 1 opens details; any other value, including 0, shows the
            // notice.
            if (provider.getIs_assure() == 1) {
                ProviderDetailActivity.startProviderDetailActivity(getContext(), provider.getId());
            } else {
                mDialog = new OneBtnFatDialog(mActivity, "我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", "好的") {
                    @Override
                    protected void onGo() {
                        // Both buttons only close the dialog, checking the instance currently held
                        // in mDialog.
                        if (HotEnterpriseFragment.this.mDialog.isShowing()) dismiss();
                    }

                    @Override
                    protected void onClose() {
                        if (HotEnterpriseFragment.this.mDialog.isShowing()) dismiss();
                    }
                };
                mDialog.show();
            }
        });
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", id);
        // start_level is the same on every request, while page changes with load-more.
        params.put("start_level", 99);
        params.put("page", page);
        ApiClient.getApi().servicePvd(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: load-more moves page from 2 to 3 and the request fails, so page
                        // returns to 2 and the next load-more asks for 3 again. A failed first
                        // page leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<Provider> providerses) {
                        // page is read when the response arrives, not captured when the request
                        // was sent. On page 1 the old items are removed before the new ones are
                        // added.
                        if (page == 1) {
                            providerList.clear();
                        }
                        if (providerses != null && providerses.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(providerses);
                            providerListAdapter.setDatas(providerList);
                        } else {
                            // An empty first page clears the adapter and shows the empty view,
                            // while an empty later page keeps the items already shown.
                            if (page == 1) {
                                providerListAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays on only while the last batch had items, so the first
                        // empty page ends paging.
                        mallSRL.setEnableLoadMore(providerses != null && providerses.size() > 0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-visible dialog from outliving the fragment; only the
        // dialog held in mDialog is checked.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}

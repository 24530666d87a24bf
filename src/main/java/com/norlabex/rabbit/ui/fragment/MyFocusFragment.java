/*
 * Shows a paged list of Provider records from the collectPvd endpoint, always requested with type
 * 2. Pull-to-refresh and each resume reset page to 1, load-more raises it, and a failed request
 * lowers it again; onNext rebuilds or extends providerList and hands it to the adapter. A loading
 * indicator shown in initViews is dismissed by either a result or an error. Tapping a provider
 * opens its detail activity when is_assure is 1 and otherwise shows a one-button notice dialog,
 * which onDestroy dismisses if still showing.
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
import com.norlabex.rabbit.ui.adapter.ProviderShopListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyFocusFragment extends BaseFragment {


    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;

    @BindView(R.id.providerSRL)
    SmartRefreshLayout providerSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    /**
     * One-based page number shared by refresh, load-more, resume and the error rollback.
     */
    private int page = 1;

    /**
     * All pages loaded since the last page-1 response.
     */
    private List<Provider> providerList = new ArrayList<>();
    private ProviderShopListAdapter providerListAdapter;
    /**
     * Holds the notice dialog most recently created by an item click, so onDestroy can dismiss it.
     */
    private OneBtnFatDialog mDialog;

    /**
     * Loading happens here, not in initViews, so returning to this screen refetches. It restarts
     * from page 1, so the list is rebuilt rather than appended to.
     */
    @Override
    public void onResume() {
        super.onResume();

        page = 1;
        getDataFromServe();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The indicator is closed in onNext or onError, not in onCompleted.
        showLoading();
        initRefreshLayout();
        initContentList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_focus;
    }

    private void initContentList() {
        providerRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        providerListAdapter = new ProviderShopListAdapter(mActivity, R.layout.item_run_provider, null);
        providerRlv.setAdapter(providerListAdapter);
        // Only is_assure equal to 1 opens ProviderDetailActivity; every other value, including 0,
        // shows the notice dialog instead.
        providerListAdapter.setOnItemClickListener((parent, view, viewHolder, position, item) -> {
            Provider provider = (Provider) item;
            if (provider.getIs_assure() == 1) {
                ProviderDetailActivity.startProviderDetailActivity(getContext(), provider.getId());
            } else {
                mDialog = new OneBtnFatDialog(mActivity, "我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", "好的") {
                    @Override
                    protected void onGo() {
                        // Both buttons only close the dialog; dismiss() here is the dialog's own
                        // method.
                        if (mDialog.isShowing()){
                            dismiss();
                        }
                    }

                    @Override
                    protected void onClose() {
                        if (mDialog.isShowing()){
                            dismiss();
                        }
                    }
                };
                mDialog.show();
            }
        });

    }

    private void initRefreshLayout() {
        providerSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServe();
        });

        providerSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServe();
        });
    }


    /**
     * Public so it can be called from outside; uses the current page and the fixed type 2.
     */
    public void getDataFromServe() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", 2);
        ApiClient.getApi().collectPvd(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the load-more increment so the next attempt retries the same
                        // page; page 1 stays 1.
                        if (page > 1) page--;
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<Provider> list) {
                        // A page-1 response clears earlier items, so refresh and resume replace
                        // the list instead of appending to it.
                        if (page == 1) providerList.clear();
                        if (list != null && list.size() > 0) {
                            providerList.addAll(list);
                            emptyRl.setVisibility(View.GONE);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // Called even for an empty result, so an empty page 1 also clears the rows
                        // on screen.
                        providerListAdapter.setDatas(providerList);
                        // An empty or null page switches load-more off until a later non-empty
                        // response turns it back on.
                        providerSRL.setEnableLoadMore(list != null && list.size() > 0);
                        dismissLoading();
                    }


                });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still on screen when the fragment is destroyed.
        if (mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}

/*
 * Loads a paged list of service providers for one category from the API and shows it in a vertical
 * list, with load-more for later pages and an empty-state layout when nothing comes back.
 * initViews reads the category, wires the refresh layout and adapter, then requests page 1. Each
 * load-more raises the shared page counter before requesting again, and the callbacks replace,
 * append or roll that counter back. Tapping a provider opens its detail screen only when it is
 * marked assured; otherwise it shows a one-button dialog.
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
import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.adapter.ProviderListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class FreeServiceFragment extends BaseFragment {
    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;

    /**
     * The adapter is built over this list, and each result page is added here before setDatas is
     * called.
     */
    private List<Provider> providerList = new ArrayList<>();

    @BindView(R.id.mallSRL ) SmartRefreshLayout mallSRL;

    private ProviderListAdapter providerListAdapter;
    private RequirementCate cate;
    @BindView(R.id.emptyRl) RelativeLayout emptyRl;
    private OneBtnFatDialog mDialog;
    public static FreeServiceFragment newInstance(RequirementCate model) {
        Bundle args = new Bundle();
        args.putSerializable("id", model);
        FreeServiceFragment fragment = new FreeServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragmnet_hot_enterprise;
    }

    @Override
    public void initViews(View layout, @Nullable Bundle savedInstanceState) {
        // The order matters: handleIntent sets cate, which getDataFromServer reads, and the
        // adapter must exist before the first response reaches onNext.
        handleIntent();
        initRefreshLayout();
        initProviderList();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; onError steps it back, so a failed
                // page is asked for again on the next load-more.
                page++;
                getDataFromServer();
            }
        });
    }

    private void handleIntent() {
        // If the fragment was made without arguments, getArguments returns null and this throws,
        // so the fragment has to be built through newInstance.
        cate = (RequirementCate) getArguments().getSerializable("id");
    }

    private void initProviderList() {
        providerListAdapter = new ProviderListAdapter(getContext(), R.layout.item_cate_provider, providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        providerRlv.setAdapter(providerListAdapter);
        providerListAdapter.setItemOnClick(new ProviderListAdapter.ItemOnClick() {
            @Override
            public void ItemClick(Provider item) {
                // Only is_assure equal to 1 opens the detail screen; any other value shows the
                // dialog, whose two buttons both just dismiss it.
                if (item.getIs_assure()==1){
                    ProviderDetailActivity.startProviderDetailActivity(getContext(), item.getId());
                }else {
                    mDialog = new OneBtnFatDialog(mActivity,"我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待","好的"){
                        @Override
                        protected void onGo() {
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
            }
        });
    }

    /**
     * Pages start at 1: page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;//设置初始页数
    private Subscription mSubscription;
    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id",cate.getId());
        map.put("page",page);
        map.put("city_id", 14);

        // Kept so onDestroyView can unsubscribe; each call overwrites it with the newest request.
        mSubscription = ApiClient.getApi().servicePvd(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Example: load-more moved page from 2 to 3 and the request failed, so
                        // page goes back to 2; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (providerList.isEmpty()) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(List<Provider> hotProviders) {
                        // A page-1 result clears earlier items, so a reload does not duplicate
                        // them.
                        if (page == 1) {
                            providerList.clear();
                        }
                        if (hotProviders != null && hotProviders.size()>0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(hotProviders);
                            providerListAdapter.setDatas(providerList);
                        }else{
                            if (page==1){
                                emptyRl.setVisibility(View.VISIBLE);
                            }

                        }
                        // Load-more stays enabled only while the last page returned at least one
                        // item; a null or empty page ends paging.
                        mallSRL.setEnableLoadMore(!(hotProviders == null || hotProviders.size() <= 0));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops a request still in flight, so its callbacks do not reach this fragment's views
        // after the view is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog!=null&&mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}

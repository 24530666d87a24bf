/*
 * Shows a paged list of providers for one category and label, appending each server page to one
 * shared list that the adapter displays. initViews registers for EventBus, reads the ids, builds
 * the list, wires load-more and fetches page 1. A filter event resets to page 1 and refetches,
 * while load-more raises the page before fetching. The page number sent with a request is saved,
 * and a response whose page is no longer current is dropped. onDestroyView dismisses any open
 * dialog and unregisters from EventBus.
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
import com.norlabex.rabbit.ui.activity.ProviderListActivity;
import com.norlabex.rabbit.ui.adapter.ProviderListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ProviderListFragment extends BaseFragment {

    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Sent as label_id with every request.
     */
    private int mChildId;
    /**
     * Zero means no city chosen, and requests then send city 14 instead.
     */
    private int Cityid = 0;
    /**
     * One-based number of the page last requested, and the requests read it from here rather than
     * taking it as a parameter.
     */
    private int page = 1;
    /**
     * Sent unchanged as is_bond and replaced by the first element of each filter event.
     */
    private int is_bond = 0;
    private int cateId;
    private ProviderListAdapter providerListAdapter;
    /**
     * Holds every page loaded so far, and the same list is handed to the adapter constructor and
     * to setDatas.
     */
    private List<Provider> providerList = new ArrayList<>();
    private OneBtnFatDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_provider_list;
    }

    public static ProviderListFragment newInstance(int childId, int cateId) {
        Bundle bundle = new Bundle();
        // The ints are boxed to Integer here, and handleIntent unboxes them, so a missing key
        // would throw NullPointerException there.
        bundle.putSerializable("id", childId);
        bundle.putSerializable("cateId", cateId);
        ProviderListFragment fragment = new ProviderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // This registration is undone in onDestroyView, and EventBus throws if the same object
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        handleIntent();
        initProviderList();
        initRefreshLayout();
        // page is still 1 here, so this loads the first page for the city that handleIntent read.
        getDataFromServer(Cityid);
    }

    private void handleIntent() {
        Bundle arguments = getArguments();
        mChildId = (int) arguments.getSerializable("id");
        cateId = (int) arguments.getSerializable("cateId");
        ProviderListActivity activity = (ProviderListActivity) Objects.requireNonNull(getActivity()).getSupportFragmentManager().findFragmentByTag("providerListFragment");
        // This overwrites the cateId just read from the arguments, so requests use the host's
        // value, and the city read next is the one the first fetch uses.
        cateId = activity.getCateId();
        Cityid = activity.getCityId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void obtainScreeningData(List<Integer> screening) {
        is_bond = screening.get(0);
        Cityid = screening.get(1);
        page = 1;
        getDataFromServer(Cityid);
    }

    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, so pulling up on page 2 asks for page 3.
            page++;
            getDataFromServer(Cityid);
        });
    }

    private void getDataFromServer(int cityid) {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", cateId);
        // No city selected: fall back to the default city
        if (cityid == 0) {
            map.put("city_id", 14);
        } else {
            map.put("city_id", cityid);
        }
        map.put("label_id", mChildId);
        map.put("page", page);
        map.put("is_bond", is_bond);
        // Saved so that the callbacks can tell whether a filter event or another load-more changed
        // page while this request was running.
        final int requestPage = page;
        ApiClient.getApi().servicePvd(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Undoes the load-more step: a failed page 3 sets page back to 2 so that
                        // the next pull asks for 3 again. If a filter event has already reset page
                        // to 1, requestPage differs and nothing changes.
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<Provider> providerList) {
                        if (requestPage != page) {
                            return;
                        }
                        // The first page replaces the list rather than appending to it.
                        if (page == 1) {
                            ProviderListFragment.this.providerList.clear();
                        }
                        if (null != providerList && providerList.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            ProviderListFragment.this.providerList.addAll(providerList);
                            providerListAdapter.setDatas(ProviderListFragment.this.providerList);
                        } else {
                            // An empty later page keeps the items already shown, and only an empty
                            // first page clears the adapter and shows the empty view.
                            if (page == 1) {
                                providerListAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more is turned off after a null or empty page and on again after
                        // any page with items.
                        mallSRL.setEnableLoadMore(null != providerList && providerList.size() > 0);
                    }
                });
    }

    private void initProviderList() {
        providerListAdapter = new ProviderListAdapter(getContext(), R.layout.item_cate_provider, providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        providerRlv.setAdapter(providerListAdapter);
        providerListAdapter.setItemOnClick(new ProviderListAdapter.ItemOnClick() {
            @Override
            public void ItemClick(Provider provider) {
                // Only providers with is_assure equal to 1 open the detail screen, and any other
                // value shows a one-button notice instead.
                if (provider.getIs_assure() == 1) {
                    ProviderDetailActivity.startProviderDetailActivity(getContext(), provider.getId());
                } else {
                    mDialog = new OneBtnFatDialog(getActivity(), "我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", "好的") {
                        @Override
                        protected void onGo() {
                            if (mDialog.isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        protected void onClose() {
                            if (mDialog.isShowing()) {
                                dismiss();
                            }
                        }
                    };
                    mDialog.show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A notice still showing is dismissed along with the view.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

}

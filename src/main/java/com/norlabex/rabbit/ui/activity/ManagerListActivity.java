/*
 * Shows a paged list of managers to choose from. initViews sets the title, shows loading, builds
 * the adapter, installs the refresh listeners and loads the first page. The page field is shared
 * state: pull-to-refresh resets it to 1, load-more increments it, and a failed load rolls it back.
 * Tapping a row opens ManagerDetailActitivity for a result, and this screen also finishes when
 * that result is 100. The adapter's Click callback instead returns the chosen manager under "list"
 * with result code 800.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ManagerListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ManagerListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ManagerListActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout refreshLayout;

    private List<ManagerListBean> providerList = new ArrayList<>();
    private ManagerListAdapter managerListAdapter;

    /**
     * Page number sent to the server; 1 means a fresh list, and onNext clears the old rows for it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("选择项目经理");
        showLoading();
        initProviderList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // Resetting page to 1 makes onNext clear the old rows before adding the new ones.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the fetch; onError steps it back if the request fails.
            page++;
            getDataFromServer();
        });
    }

    private void initProviderList() {
        // The adapter is given providerList, and setDatas is called again after each change.
        managerListAdapter = new ManagerListAdapter(this, R.layout.item_mamager_list, providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        providerRlv.setAdapter(managerListAdapter);
        managerListAdapter.setOnItemClickListener((parent, view, holder, position, data) -> {
            // The "data" key matches the one ManagerDetailActitivity reads in handleIntent;
            // request code 1001 is not checked in onActivityResult.
            startActivityForResult(new Intent(this, ManagerDetailActitivity.class).putExtra("data", (ManagerListBean) data), 1001);
        });
        //项目经理点击
        managerListAdapter.setClick(new ManagerListAdapter.Click() {
            @Override
            public void onItemClick(int value, int position) {
                    // Reuses the intent that started this screen to carry the chosen manager back
                    // under "list" with result code 800.
                    Intent intent=getIntent();
                    intent.putExtra("list",(Serializable) providerList.get(position));
                    setResult(800,intent);
                    finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; 100 is the code ManagerDetailActitivity sets when its hezuo
        // text is tapped.
        switch (resultCode) {
            case 100:
                finish();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.backIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        ApiClient.getApi().managerList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ManagerListBean>>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh or load-more animation; onError does the same because
                        // onCompleted does not run after an error.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(ManagerListActivity.this, e.getMessage());
                        // Rolls back the page that failed, e.g. a failed page 3 goes back to 2 so
                        // the next load-more asks for 3 again; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ManagerListBean> data) {
                        // A first page replaces the rows instead of appending to them.
                        if (page == 1) {
                            providerList.clear();
                            managerListAdapter.setDatas(providerList);
                        }
                        // Only a non-empty page adds rows; a null or empty page leaves the list
                        // and the load-more setting unchanged.
                        if (data != null && data.size() > 0) {
                            providerList.addAll(data);
                            managerListAdapter.setDatas(providerList);
                            refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
                        }
                        dismissLoading();
                    }
                });
    }
}

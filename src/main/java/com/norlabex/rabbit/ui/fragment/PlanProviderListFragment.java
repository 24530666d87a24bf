/*
 * Fetches the providers for one category from the servicePvd endpoint and lists them, with each
 * row opening that provider's detail screen. newInstance stores an id and an optional type, and
 * initViews reads the shared base config, restores those arguments, builds the list and then
 * starts the request. A failed request is handled like one that returns nothing: the list is
 * cleared and an empty panel appears. That panel's buttons open the publish-demand screen or offer
 * to dial the contact from the base config.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.adapter.ProviderShopListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PlanProviderListFragment extends BaseFragment {
    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_content)
    Button btn_content;
    /**
     * Category id sent to the server; the request key it goes under depends on whether mType is
     * null.
     */
    private int id;
    /**
     * Only whether this is null is read, to choose the request key.
     */
    private String mType;
    private ProviderShopListAdapter providerListAdapter;
    private List<Provider> providerList = new ArrayList<>();
    /**
     * Read once in initViews and may be null; the contact button checks it before use.
     */
    private BaseConfig mBaseConfig;

    public PlanProviderListFragment() {
        // Required empty public constructor
    }

    public static PlanProviderListFragment newInstance(int id, String type) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("type", type);
        PlanProviderListFragment fragment = new PlanProviderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View mainView, @Nullable Bundle savedInstanceState) {
        mBaseConfig = Session.getSession().getBaseConfig();
        handleIntent();
        initProviderList();
        getDataFromServer();
    }

    private void handleIntent() {
        Bundle arguments = getArguments();
        // Requires arguments from newInstance, since getArguments() is null otherwise; a missing
        // "id" reads as 0.
        id = arguments.getInt("id");
        mType = arguments.getString("type");
    }

    private void initProviderList() {
        providerListAdapter = new ProviderShopListAdapter(getContext(), R.layout.item_run_provider, providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        providerRlv.setAdapter(providerListAdapter);
        // Each item is cast to Provider, and the detail screen is opened with that provider's id.
        providerListAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> {
            Provider provider = (Provider) item;
            ProviderDetailActivity.startProviderDetailActivity(getContext(), provider.getId());
        });
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        // A non-null type sends the id as activity_cate, otherwise as cate_id; newInstance(12,
        // null) sends {cate_id=12}, while any non-null type sends {activity_cate=12}.
        if (mType != null) {
            params.put("activity_cate", id);
        } else {
            params.put("cate_id", id);
        }

        ApiClient.getApi()
                .servicePvd(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing the error on as onNext(null) reuses the empty branch, so a
                        // failed load clears the list and shows the empty panel just as a
                        // zero-length result does.
                        onNext(null);
                    }

                    @Override
                    public void onNext(List<Provider> providers) {
                        // A non-empty result hides the empty panel and replaces the adapter's
                        // data.
                        if (providers != null && providers.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerListAdapter.setDatas(providers);
                        } else {
                            providerListAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                            // Listeners are attached each time the empty state is shown; setting
                            // one replaces the earlier listener on the same button.
                            btn_publish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PublishDemandActivity.startPublishDemandActivity(getActivity(), null, null);
                                }
                            });
                            btn_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mBaseConfig != null) {
                                        // The configured contact string is offered as the number
                                        // to dial.
                                        showCallDialog(mBaseConfig.getContact());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void showCallDialog(String phone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("联系客服");
        dialog.setMessage("拨打这个号码" + phone + "？");
        dialog.setPositiveButton("确定", (dia, which) -> {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        dialog.setNegativeButton("取消", null);
        AlertDialog alertDialog = dialog.create();

        // getButton returns the dialog's buttons only after show(), so the colors are applied once
        // it is displayed.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);//设置按钮颜色
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);//设置按钮颜色
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan_provider_list;
    }
}

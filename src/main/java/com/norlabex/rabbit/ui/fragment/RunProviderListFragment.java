/*
 * Shows the service providers for one category id in a list, or an empty view with two action
 * buttons when there are none. initViews first reads the shared base config and the launch
 * arguments, then builds the list and its click handling, then requests the data, so `id` and
 * `types` are set before the request is built. The server reply fills the adapter. An empty or
 * failed reply clears the adapter and wires the publish and contact buttons instead. Clicking a
 * provider opens its detail screen only when it is assured; otherwise a one-button notice is shown
 * and kept in `mDialog`, which onDestroy closes if still open.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.DialogInterface;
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
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.adapter.ProviderShopListAdapter;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RunProviderListFragment extends BaseFragment{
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

    private ProviderShopListAdapter providerListAdapter;
    private List<Provider> providerList = new ArrayList<>();
    private BaseConfig mBaseConfig;
    /**
     * Category id from the arguments; it is 0 when the bundle has no "id" entry.
     */
    private int id;
    /**
     * Only tested for null, to choose which request key carries `id`; its text is never used.
     */
    private String types;
    /**
     * Holds the latest notice dialog so its own callbacks and onDestroy can check whether it is
     * showing.
     */
    private OneBtnFatDialog mDialog;

    /**
     * Packs the id and type into the arguments bundle, which handleIntent later reads back.
     */
    public static RunProviderListFragment newInstance(int id,String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("type",type);
        RunProviderListFragment fragment = new RunProviderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        mBaseConfig = Session.getSession().getBaseConfig();
        handleIntent();
        initProviderList();
        getDataFromServer();
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        id = bundle.getInt("id", 0);
        types = bundle.getString("type");
    }

    private void initProviderList() {
        // The adapter is built over `providerList`, but replies are passed in through setDatas
        // rather than added to this list.
        providerListAdapter = new ProviderShopListAdapter(getContext(),R.layout.item_run_provider,providerList);
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        providerRlv.setAdapter(providerListAdapter);
        providerListAdapter.setOnItemClickListener((view, rlv, holder, position, data) -> {
            Provider provider = (Provider)data;
            // Only an is_assure value of exactly 1 opens the detail screen; any other value shows
            // the notice.
            if (provider.getIs_assure()==1){
                ProviderDetailActivity.startProviderDetailActivity(getContext(),provider.getId());
            }else {
                // A new dialog is created on every click and replaces the earlier reference; the
                // message says the provider is still being reviewed and certified.
                mDialog = new OneBtnFatDialog(mActivity,"我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待","好的") {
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

        });
    }

    private void getDataFromServer(){
        Map<String,Object> params = new HashMap<>();
        // The key depends on whether a type was given. For example, newInstance(5, "a") sends
        // activity_cate=5, and newInstance(5, null) sends cate_id=5.
        if (types!=null){
            params.put("activity_cate",id);
        }else {
            params.put("cate_id",id);
        }
        ApiClient.getApi().servicePvd(params).map(ApiClient::map).subscribe(new Subscriber<List<Provider>>() {
            @Override
            public void onCompleted() {

            }

            // An error shows the empty view, as an empty result does.
            @Override
            public void onError(Throwable e) {
                onNext(null);
            }

            @Override
            public void onNext(List<Provider> providers) {
                // A null list and an empty list both take the else branch, so "no data" and an
                // error look the same.
                if (providers!=null && providers.size()>0){
                    emptyRl.setVisibility(View.GONE);
                    providerListAdapter.setDatas(providers);
                }else {
                    // Clears any rows left from a previous reply before the empty view is shown.
                    providerListAdapter.setDatas(null);
                    emptyRl.setVisibility(View.VISIBLE);
                    // The listeners are attached only once an empty result arrives, and each later
                    // empty result replaces them.
                    btn_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A logged-in user goes to the publish screen with no preset values;
                            // anyone else is sent to login first.
                            if (mSesson.getUserLogin()!=null){
                                PublishDemandActivity.startPublishDemandActivity(getContext(),null,null);
                            }else {
                                LoginActivity.startLoginActivity(mActivity);
                            }
                        }
                    });

                    btn_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mBaseConfig is read once in initViews; if it was null then, this
                            // button does nothing.
                            if (mBaseConfig!=null){
                                showCallDialog(mBaseConfig.getContact());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 联系客服
     * @param contact
     */
    private void showCallDialog(final String contact){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码"+contact+"？");
        builder.setPositiveButton("确定",(dialog,which)->{
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            Intent phoneIntent = new Intent("android.intent.action.DIAL",Uri.parse("tel:"+ contact));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        });
        builder.setNegativeButton("取消",null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The button colours are set after show() because AlertDialog returns no button views
        // until the dialog has been created.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a notice still on screen so its window does not outlive the fragment.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_run_provider_list;
    }
}

/*
 * Lists the items returned for one id page by page and decides what a tap does, opening items in
 * SessionDetailWebviewActivity. initViews sets up in a fixed order: id from arguments, load-more
 * listener, adapter, the page-1 request, then a pay-success receiver. All pages since the last
 * reset collect in goodsList, which the adapter is given after each response; page is the cursor
 * that load-more raises, a failure lowers and a broadcast resets to 1.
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
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticleDetails;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.SessionDetailWebviewActivity;
import com.norlabex.rabbit.ui.adapter.ClassAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ClassListFragment1 extends BaseFragment {


    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private String mId;
    private ClassAdapter mClassAdapter;
    /**
     * Only the latest response's items; the running list across pages is goodsList.
     */
    private List<LiveArticleDetails.ListBean> mGoodsSearches;
    /**
     * Page number sent with the next request; kept at 1 or above.
     */
    private int page = 1;
    private PaySuccessReceiver paySuccessReceiver;
    private int mPay_status;
    private List<LiveArticleDetails.ListBean> goodsList = new ArrayList<>();
    private LiveArticleDetails mData1;
    private InputDeleDialog mDeleDialog;

    public static ClassListFragment1 newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ClassListFragment1 fragment = new ClassListFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // mId must be read before getDataFromServer, and mClassAdapter built before a response
        // arrives, since onNext uses it directly.
        handleIntent();
        initRefreshLayout();
        initProviderList();
        getDataFromServer();
        initPaySuccessReceiver();
    }

    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.paysuccess");
        paySuccessReceiver = new PaySuccessReceiver();
        // Registered on the host activity; onDestroy unregisters it there.
        mActivity.registerReceiver(paySuccessReceiver, filter);
    }

    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void handleIntent() {
        mId = getArguments().getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_list;
    }


    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("type", 2);
        map.put("page", page);
        ApiClient.getApi().liveArticleDetails(map).subscribe(new Subscriber<BaseResponse<LiveArticleDetails>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                // The failed page is asked for again on the next load-more.
                if (page > 1) {
                    // A failed first request leaves page at 1, so it never reaches 0.
                    page--;
                }
            }

            @Override
            public void onNext(BaseResponse<LiveArticleDetails> homeBeanBaseResponse) {
                // Relies on getData() being non-null; the list, the whole response and its pay
                // status are kept for the tap handler and the purchase dialog.
                mGoodsSearches = homeBeanBaseResponse.getData().getList();
                mData1 = homeBeanBaseResponse.getData();
                mPay_status = homeBeanBaseResponse.getData().getPay_status();
                mClassAdapter.setData(homeBeanBaseResponse.getData().getPay_status());
                // On page 1, whether the first load or after a broadcast, earlier rows are dropped
                // first, so an empty result clears the list.
                if (page == 1) {
                    goodsList.clear();
                    mClassAdapter.setDatas(goodsList);
                }
                if (mGoodsSearches != null && mGoodsSearches.size() > 0) {
                    goodsList.addAll(mGoodsSearches);
                    mClassAdapter.setDatas(goodsList);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // the shown rows as they are.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // Turns load-more off after any empty page, for example page 3 with no items, and
                // back on with the next response that has items.
                mallSRL.setEnableLoadMore(!(mGoodsSearches == null || mGoodsSearches.size() <= 0));
            }
        });
    }

    private void initProviderList() {
        mClassAdapter = new ClassAdapter(mActivity, R.layout.item_class_list, null);
        providerRlv.setAdapter(mClassAdapter);
        providerRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mClassAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            LiveArticleDetails.ListBean data = (LiveArticleDetails.ListBean) item;
            // Items open directly when pay status is non-zero, or when it is 0 and chapter_is_free
            // is 0; otherwise a logged-in user sees a confirmation dialog and anyone else is sent
            // to login.
            if (mPay_status == 0) {
                if (data.getChapter_is_free() == 0) {
                    SessionDetailWebviewActivity.showH5(mActivity, data.getUrl(), data.getCase_id() + "");
                } else {
                    if (mSesson.getUserLogin() != null) {
                        mDeleDialog = new InputDeleDialog(mActivity, "确定购买课程?") {
                            @Override
                            protected void setNum1() {
                                // Sends the whole latest response to the default EventBus, not the
                                // tapped item.
                                EventBus.getDefault().post(mData1);
                            }

                            @Override
                            protected void setNum() {
                            }
                        };
                        mDeleDialog.show();
                    } else {
                        LoginActivity.startLoginActivity(mActivity);
                    }
                }
            } else {
                SessionDetailWebviewActivity.showH5(mActivity, data.getUrl(), data.getCase_id() + "");
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still on screen is closed here so it is not left behind the destroyed fragment.
        if (mDeleDialog != null && mDeleDialog.isShowing())
            mDeleDialog.dismiss();
        if (paySuccessReceiver != null)
            mActivity.unregisterReceiver(paySuccessReceiver);
    }

    public class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's id extra replaces the argument id, then the list reloads from page
            // 1; without that extra mId becomes null.
            mId = intent.getStringExtra("id");
            page = 1;
            getDataFromServer();
        }
    }
}

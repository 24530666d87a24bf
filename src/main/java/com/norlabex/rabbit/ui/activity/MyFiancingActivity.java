/*
 * Lists the current user's Financing records page by page, refreshing from page 1 or loading more
 * on demand. initViews sets the title, attaches a FinancingAdapter with dividers and an item-click
 * handler, registers refresh listeners and fetches the first page. getDataFromServe sends the user
 * id from mSession and the page; the response either replaces or extends financingList, and a
 * tapped item opens FinacingDetailActivity with that item's id.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Financing;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.FinancingAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyFiancingActivity extends BaseActivity {

  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.contentRlv)
  RecyclerView contentRlv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;
  /**
   * Next page to request; load-more raises it first and a failed request lowers it again.
   */
  int page = 1;
  private FinancingAdapter financingAdapter;

  /**
   * Holds every page loaded since the last refresh; the adapter always receives this whole list.
   */
  List<Financing> financingList = new ArrayList<>();

  @Override protected int getLayoutId() {
    return R.layout.activity_my_fiancing;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    initTiltleBar();
    initContentList();
    initRefreshLayout();
    getDataFromServe();
  }

  private void getDataFromServe() {
    // The session's user id goes into each request, so getUserInfo is expected to return a user
    // here.
    UserInfo userInfo = mSession.getUserInfo();
    Map<String, Object> map = new HashMap<>();
    map.put("uid", userInfo.getId());
    map.put("page", page);
    ApiClient.getApi().myFund(map).subscribe(new Subscriber<BaseResponse<List<Financing>>>() {
      @Override public void onCompleted() {
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
      }

      @Override public void onError(Throwable e) {
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
        // Step back after a failed load-more so the next attempt asks for the same page; page 1
        // stays 1.
        if (page > 1) {
          page--;
        }
        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
      }

      @Override public void onNext(BaseResponse<List<Financing>> baseResponse) {
        // A response without data leaves the list, empty view and load-more state unchanged, and
        // page keeps any increment.
        if (baseResponse.getData() == null) {
          return;
        }
        // Page 1 comes from initViews or a refresh, so the old rows are dropped before adding.
        if (page == 1) {
          financingList.clear();
        }
        List<Financing> data = baseResponse.getData();
        if (data != null && data.size() > 0) {
          emptyRl.setVisibility(View.GONE);
          financingList.addAll(data);
        } else {
          // An empty later page keeps earlier rows; only an empty first page shows the empty view.
          if (page == 1) {
            emptyRl.setVisibility(View.VISIBLE);
          }
        }
        financingAdapter.setDatas(financingList);
        // Disables load-more once a page comes back empty; a refresh re-enables it if page 1 has
        // items.
        refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
      }
    });
  }

  private void initTiltleBar() {
    titleTV.setText("资金支持");
  }

  private void initRefreshLayout() {
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getDataFromServe();
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      page++;
      getDataFromServe();
    });
  }

  private void initContentList() {
    financingAdapter = new FinancingAdapter(mContext, R.layout.item_financing, null);
    contentRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    contentRlv.setAdapter(financingAdapter);
    // Draws a divider between the vertically stacked rows.
    contentRlv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    financingAdapter.setOnItemClickListener(
        (view, parentView, viewHolder, position, data) -> {
          // Rows in this adapter are Financing objects, so the cast holds; the detail screen
          // receives only the id.
          Financing financing = (Financing) data;
          FinacingDetailActivity.startFinacingDetailActivity(mContext, financing.getId());
        }
    );
  }

  @OnClick(R.id.backIV)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;
    }
  }

}

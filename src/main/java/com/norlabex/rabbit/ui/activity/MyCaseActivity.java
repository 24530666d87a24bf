/*
 * Shows a list of cases fetched from the server and opens CaseDetailActivity for a tapped case.
 * initViews builds the adapter over caseList, sets up the RecyclerView, and then requests the data
 * once. The fetch result replaces caseList's contents in place and is passed back to the adapter.
 * The item click reads from that same list, so a tapped position indexes the entry the adapter
 * shows.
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

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CaseBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.CaseListAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCaseActivity extends BaseActivity {

  @BindView(R.id.caseRlv)
  RecyclerView caseRlv;
  @BindView(R.id.titleTV)
  TextView titleTv;

  /**
   * Shared by the adapter, the fetch callback and the click handler; it is cleared and refilled
   * rather than replaced, so all three see the same object.
   */
  private List<CaseBean> caseList = new ArrayList<>();

  private CaseListAdapter caseListAdapter;

  @Override
  protected void initViews(Bundle savedInstanceState) {
    titleTv.setText("我的案例");
    caseListAdapter = new CaseListAdapter(this, R.layout.item_service_layout, caseList);
    caseRlv.setNestedScrollingEnabled(false);
    caseRlv.setAdapter(caseListAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    caseRlv.setLayoutManager(linearLayoutManager);
    // 10 dp converted to pixels for the current density, for example 30 px on a 3x screen, used
    // for both spacing arguments.
    int padding = DensityUtil.dip2px(this, 10);
    caseRlv.addItemDecoration(new SpacesItemDecoration(padding, padding));
    caseListAdapter.setOnItemClickListener((view, viewHolder, adapter, position, data) -> {
      // Sends the whole case object and, separately, its title as extras.
      startActivity(new Intent(this, CaseDetailActivity.class)
          .putExtra("case", caseList.get(position))
          .putExtra("case_title", caseList.get(position).getTitle()));
    });
    getDataFromServer();
  }

  private void getDataFromServer() {
    // ApiClient::map turns the response into the list; any error in the stream ends in the toast
    // and leaves caseList as it was.
    ApiClient.getApi().mycaselist()
        .map(ApiClient::map)
        .subscribe(data -> {
          caseList.clear();
          caseList.addAll(data);
          caseListAdapter.setDatas(caseList);
        }, error -> ShowMessage.showToast(this, "未获取到案例"));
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

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_case;
  }
}

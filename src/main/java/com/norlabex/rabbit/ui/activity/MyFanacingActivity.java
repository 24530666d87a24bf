/*
 * Shows a paged list of NoteListBean items fetched from the server, with pull-to-refresh and
 * load-more. initViews shows a loading indicator, sets the title, attaches a NoteListAdapter to
 * the RecyclerView, wires the refresh listeners and requests the first page. Refresh resets page
 * to 1 and load-more increments it before calling getDataFromServe; the response handler then
 * replaces or extends financingList and steps page back when a later page fails. The page field
 * and financingList therefore carry state from one request to the next.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.NoteListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.NoteListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class MyFanacingActivity extends BaseActivity {

  @BindView(R.id.backIV)
  ImageView backIV;
  @BindView(R.id.backTV)
  TextView backTV;
  @BindView(R.id.backRL)
  RelativeLayout backRL;
  @BindView(R.id.nextIV)
  ImageView nextIV;
  @BindView(R.id.nextTV)
  TextView nextTV;
  @BindView(R.id.SenextTV)
  TextView SenextTV;
  @BindView(R.id.nextRL)
  LinearLayout nextRL;
  @BindView(R.id.titleIV)
  ImageView titleIV;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.secondTitleTv)
  TextView secondTitleTv;
  @BindView(R.id.titleRL)
  RelativeLayout titleRL;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.titleSearchET)
  EditText titleSearchET;
  @BindView(R.id.searchTV)
  TextView searchTV;
  @BindView(R.id.titleSearchDeleteIV)
  ImageView titleSearchDeleteIV;
  @BindView(R.id.titleSearchLL)
  LinearLayout titleSearchLL;
  @BindView(R.id.titleDividerView)
  View titleDividerView;
  @BindView(R.id.titlebarLl)
  LinearLayout titlebarLl;
  @BindView(R.id.contentRlv)
  RecyclerView contentRlv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;
  @BindView(R.id.statusBar)
  View statusBar;
  /**
   * Page number sent with the next request; starts at 1 and is never decremented below 1.
   */
  private int page = 1;
  private NoteListAdapter financingAdapter;

  /**
   * Accumulates every loaded page; handed whole to the adapter after each successful response.
   */
  List<NoteListBean> financingList = new ArrayList<>();

  /**
   * Launches this screen from any context; no extras are passed.
   */
  public static void startMyFanacingActivity(Context context){
    Intent intent = new Intent(context, MyFanacingActivity.class);
    context.startActivity(intent);
  }
  @Override protected int getLayoutId() {
    return R.layout.activity_my_fanacing;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    // onNext or onError dismisses the loading indicator.
    showLoading();
    initTiltleBar();
    initContentList();
    initRefreshLayout();
    getDataFromServe();
  }

  private void initRefreshLayout() {
    // Pull-to-refresh starts over from page 1, which makes onNext clear financingList before
    // adding.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getDataFromServe();
    });
    // Load-more advances page before fetching; a failed fetch undoes the step, e.g. page 3 goes
    // back to 2 so the next attempt retries page 3.
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      page++;
      getDataFromServe();
    });
  }

  private void initTiltleBar() {
    titleTV.setText("我的留言");
    titleTV.getPaint().setFakeBoldText(true);
  }

  private void initContentList() {
    // Starts with no data; setDatas fills it once the first response arrives.
    financingAdapter=new NoteListAdapter(this,R.layout.item_mycontent,null);
    contentRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    contentRlv.setAdapter(financingAdapter);
  }

  private void getDataFromServe() {
    HashMap<String,Object> map=new HashMap<>();
    // Only the page number is sent; page 1 is the first page.
    map.put("page",page);
    ApiClient.getApi().note(map).subscribe(new Subscriber<BaseResponse<List<NoteListBean>>>() {
      @Override public void onCompleted() {
        // Ends the refresh or load-more animation after a normal completion; the error path ends
        // it in onError.
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
      }

      @Override public void onError(Throwable e) {
        // Undo the load-more increment so the same page is requested again next time; page 1 stays
        // 1.
        if (page > 1) {
          page--;
        }
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
        dismissLoading();
      }

      @Override public void onNext(BaseResponse<List<NoteListBean>> baseResponse) {
        // Code 1 only shows the server message. The list, empty view and load-more state stay as
        // they were; the loading indicator is dismissed and an advanced page is stepped back.
        if (baseResponse.getCode() == 1) {
          ShowMessage.showToast(MyFanacingActivity.this, baseResponse.getMsg());
          if (page > 1) {
            page--;
          }
          dismissLoading();
        } else {
          // A fresh first page replaces what was shown instead of appending to it.
          if (page == 1) {
            financingList.clear();
          }
          List<NoteListBean> data = baseResponse.getData();
          if (data != null && data.size() > 0) {
            financingList.addAll(data);
            emptyRl.setVisibility(View.GONE);
          } else {
            // An empty later page keeps the items already shown; only an empty first page shows
            // the empty view.
            if (page == 1) {
              emptyRl.setVisibility(View.VISIBLE);
            }
          }
          financingAdapter.setDatas(financingList);
          // Load-more stays enabled only while the last page returned items, so an empty page ends
          // paging until the next refresh.
          refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
          dismissLoading();
        }
      }
    });
  }

  /**
   * Only backIV is bound to this handler, so the switch has a single case.
   */
  @OnClick(R.id.backIV)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;
    }
  }

}

/*
 * Lists course articles in pages of twenty, with pull-to-refresh and load-more. The refresh
 * listener resets page to 1 and the load-more listener advances it, and both then call the same
 * request. That request's callbacks replace or extend providerList, toggle the empty view and
 * enable or disable load-more. Tapping an item opens either a web page or a class detail screen,
 * depending on its payment and free flags.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.StudyListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class StudyListActivity extends BaseActivity {

  @BindView(R.id.titleSearchET)
  EditText titleSearchET;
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
  @BindView(R.id.searchTV)
  TextView searchTV;
  @BindView(R.id.cancelText)
  TextView cancelText;
  @BindView(R.id.titleSearchLL)
  LinearLayout titleSearchLL;
  @BindView(R.id.titleSearchDeleteIV)
  ImageView titleSearchDeleteIV;
  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.titleDividerView)
  View titleDividerView;
  @BindView(R.id.lineView)
  View lineView;
  @BindView(R.id.titlebarLl)
  LinearLayout titlebarLl;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.financingRlv)
  RecyclerView financingRlv;
  @BindView(R.id.backIV1)
  ImageView backIV1;
  @BindView(R.id.nextRL)
  LinearLayout nextRL;
  @BindView(R.id.nextIv1)
  ImageView nextIv1;
  @BindView(R.id.shadowView)
  ImageView shadowView;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;
  @BindView(R.id.text)
  TextView text;
  @BindView(R.id.placeholder_view)
  TextView placeholderView;


  /**
   * Holds every page loaded so far; the adapter is handed this same list after each change.
   */
  private List<LiveArticle> providerList = new ArrayList<>();
  private StudyListAdapter adapter;
  /**
   * 1-based page number sent with each request; it is shared by refresh, load-more and the error
   * rollback.
   */
  private int page = 1;

  public static void startStudyListActivity(Context mContext) {
    mContext.startActivity(new Intent(mContext, StudyListActivity.class));
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // The request starts only after the list and refresh layout are set up, since its callbacks
    // use the adapter, refreshLayout and emptyRl.
    titleTV.setText("听课");
    initRefershLayout();
    initList();
    getFreeClassList();
  }

  private void initList() {
    // The adapter starts with no data; the first successful response supplies the list through
    // setDatas.
    adapter = new StudyListAdapter(mContext,R.layout.item_studylist,null);
    financingRlv.setLayoutManager(new LinearLayoutManager(mContext));
    financingRlv.setAdapter(adapter);
    adapter.setOnItemClickListener((view, viewType, holder, position, data) -> {
      LiveArticle al = (LiveArticle) data;
      // Example: pay_status 0 with is_free 0 opens the H5 page, pay_status 0 with is_free 1 opens
      // ClassDetailActivity with live_id as a string, and any nonzero pay_status opens the H5 page
      // whatever is_free is.
      if (al.getPay_status()==0) {
        if (al.getIs_free() == 0) {
          SessionDetailWebviewActivity.showH5(mContext, al.getUrl(), al.getId());
        } else {
          ClassDetailActivity.startClassDetailActivity(mContext, "" + al.getLive_id(),al.getUrl(),al.getId());
        }
      }else {
        SessionDetailWebviewActivity.showH5(mContext, al.getUrl(), al.getId());
      }
    });
  }

  private void getFreeClassList(){
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", page);
    // page_size is fixed at 20, but load-more stays enabled after any non-empty page, even a
    // shorter one; it turns off only when a later page comes back empty.
    params.put("page_size", 20);
    ApiClient.getApi().liveArticle(params).subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
      @Override
      public void onCompleted() {
        // The refresh and load-more indicators are finished here and in onError.
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
      }

      @Override
      public void onError(Throwable e) {
        Log.e("error", "onError: "+ e.toString());
        // Example: a failed request for page 3 sets page back to 2, while a failed page 1 stays at
        // 1.
        if (page > 1) {
          page--;
        }
        SmartRefreshLayoutUtils.onLoad(refreshLayout);
        dismissLoading();
      }

      @Override
      public void onNext(BaseResponse<List<LiveArticle>> listBaseResponse) {
        List<LiveArticle> data = listBaseResponse.getData();
        Log.e("onNext", "onError: "+ listBaseResponse.toString());
        // a first page replaces what was loaded before
        if (page == 1) {
          providerList.clear();
          adapter.setDatas(providerList);
        }
        // A null or empty result on a later page leaves both the list and the empty view as they
        // were; the empty view appears only when page 1 is empty.
        if (data != null && data.size() > 0) {
          providerList.addAll(data);
          emptyRl.setVisibility(View.GONE);
          adapter.setDatas(providerList);
        } else {
          if (page == 1) {
            emptyRl.setVisibility(View.VISIBLE);
          }
        }
        // Example: page 2 returns no items, so load-more is turned off until a refresh brings data
        // again.
        refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
        dismissLoading();
      }
    });


  }

  private void initRefershLayout() {
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      // Refresh only resets the page here; the old items stay visible until the page-1 response
      // clears them in onNext.
      page = 1;
      getFreeClassList();
    });
    refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // The increment is undone if the request fails, so the next load-more asks for the same
      // page again.
      page++;
      getFreeClassList();
    });
  }

  @OnClick(R.id.backIV)
  public void onClick(View view) {
    // Only backIV is handled; any other id reaching this method does nothing.
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs before ButterKnife.bind below, which fills the @BindView fields from the
    // content view; every bound field is null until that bind.
    super.onCreate(savedInstanceState);
    //绑定ButterKnife
    ButterKnife.bind(this);
  }

  /**
   * 获取布局ID
   * @return 返回布局id
   */
  @Override
  protected int getLayoutId() {
    // This layout must contain every id bound above, or ButterKnife.bind throws for the missing
    // required view.
    return R.layout.activity_studylist;
  }
}

/*
 * Lists the demands returned by the myDemand endpoint in a paged, pull-to-refresh list and opens
 * DetailsRequirementsActivity for a tapped item. The page field is shared by onResume, the refresh
 * and load-more listeners, and the response callbacks. Each caller sets page and then calls
 * getDataFromServer, which sends it as the "page" parameter. Page 1 replaces goodsList, later
 * pages append, and a failed later page is rolled back. Each response that reaches onNext turns
 * load-more on or off by whether it carried items.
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

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DetailsRequirementsInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MyDemandAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyDemandActivity extends BaseActivity {

  @BindView(R.id.lineView)
  View lineView;
  @BindView(R.id.backIV)
  ImageView backIV;
  @BindView(R.id.backTV)
  TextView backTV;
  @BindView(R.id.backRL)
  RelativeLayout backRL;
  @BindView(R.id.text)
  TextView text;
  @BindView(R.id.titleIV)
  ImageView titleIV;
  @BindView(R.id.nextTV)
  TextView nextTV;
  @BindView(R.id.nextIV)
  ImageView nextIV;
  @BindView(R.id.nextRL)
  LinearLayout nextRL;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.titlebarLl)
  LinearLayout titlebarLl;
  @BindView(R.id.titleDividerView)
  View titleDividerView;
  @BindView(R.id.backIV1)
  ImageView backIV1;
  @BindView(R.id.secondTitleTv)
  TextView secondTitleTv;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.titleSearchET)
  EditText titleSearchET;
  @BindView(R.id.titleSearchDeleteIV)
  ImageView titleSearchDeleteIV;
  @BindView(R.id.titleSearchLL)
  LinearLayout titleSearchLL;
  @BindView(R.id.placeholder_view)
  TextView placeholderView;
  @BindView(R.id.SenextTV)
  TextView SenextTV;
  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.nextIv1)
  ImageView nextIv1;
  @BindView(R.id.searchTV)
  TextView searchTV;
  @BindView(R.id.titleRL)
  RelativeLayout titleRL;
  @BindView(R.id.providerRlv)
  RecyclerView providerRlv;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;
  @BindView(R.id.cancelText)
  TextView cancelText;
  @BindView(R.id.shadowView)
  ImageView shadowView;
  @BindView(R.id.providerSRL)
  SmartRefreshLayout providerSRL;

  /**
   * Created with null data; items reach it only through setDatas after a successful response.
   */
  private MyDemandAdapter adapter;

  /**
   * Accumulates every page loaded since the last page-1 response; the adapter is given this same
   * list object.
   */
  private List<DetailsRequirementsInfo.DataBean> goodsList = new ArrayList<>();
  /**
   * One-based page for the next request; 1 means reload from the start.
   */
  private int page = 1;

  /**
   * Launcher that passes no extras; the caller's context starts the activity.
   */
  public static void startMyDemand(Context mContext) {
    Intent intent = new Intent(mContext, MyDemandActivity.class);
    mContext.startActivity(intent);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initTitleBar();
    initView();
    initRefreshLayout();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetches in onResume, so the list reloads from page 1 each time the screen returns.
    page = 1;
    getDataFromServer();
  }

  private void initView() {
    adapter = new MyDemandAdapter(mContext, R.layout.item_mydemand, null);
    providerRlv.addItemDecoration(new SpacesItemDecoration(0, 30));
    providerRlv.setLayoutManager(new LinearLayoutManager(mContext));
    providerRlv.setAdapter(adapter);
    adapter.setOnItemClickListener((view, viewHolder, adapter, position, data) -> {
      // The data argument is cast directly to DataBean, which holds because the adapter is only
      // ever given goodsList.
      DetailsRequirementsInfo.DataBean goodsInfo1 = (DetailsRequirementsInfo.DataBean) data;
      Intent intent = new Intent(this, DetailsRequirementsActivity.class);
      intent.putExtra("id", goodsInfo1.getId());
      startActivity(intent);
    });
  }

  private void initRefreshLayout() {
    providerSRL.setOnRefreshListener(refreshLayout -> {
      // Resetting to 1 before fetching makes onNext clear goodsList instead of appending.
      page = 1;
      getDataFromServer();
    });
    providerSRL.setOnLoadMoreListener(refreshLayout -> {
      // Advances before fetching; if that request fails, onError steps page back, so for example a
      // failed page 3 leaves page at 2 and the next load-more asks for 3 again.
      page = page + 1;
      getDataFromServer();
    });
  }

  private void initTitleBar() {
    titleTV.setText("我的需求");
    titleTV.getPaint().setFakeBoldText(true);
  }

  private void getDataFromServer() {
    Map<String, Object> params = new HashMap<>();
    params.put("page", page);
    ApiClient.getApi().myDemand(params).subscribe(new Subscriber<DetailsRequirementsInfo>() {
      @Override
      public void onCompleted() {
        // Runs on completion; the error path also stops the indicators.
        SmartRefreshLayoutUtils.onLoad(providerSRL);
      }

      @Override
      public void onError(Throwable e) {
        Log.e("zxczxc", "onError: " + e.toString());
        // The guard keeps page at 1 or above, so a failed first page keeps requesting page 1.
        if (page > 1) {
          page = page - 1;
        }
        SmartRefreshLayoutUtils.onLoad(providerSRL);
      }

      @Override
      public void onNext(DetailsRequirementsInfo detailsRequirementsInfo) {
        // A code of 0 counts as success; any other code only shows the server's message and leaves
        // the list and views as they were.
        if (detailsRequirementsInfo.getCode() == 0) {
          // Clearing happens only after a successful page-1 response, so a failed refresh keeps
          // the old items on screen.
          if (page == 1) {
            goodsList.clear();
          }
          if (detailsRequirementsInfo.getData() != null && detailsRequirementsInfo.getData().size() > 0) {
            goodsList.addAll(detailsRequirementsInfo.getData());
            adapter.setDatas(goodsList);
            emptyRl.setVisibility(View.GONE);
            providerSRL.setVisibility(View.VISIBLE);
          } else if (page == 1) {
            emptyRl.setVisibility(View.VISIBLE);
            providerSRL.setVisibility(View.GONE);
          }
        } else {
          ToastUtil.showToast(mContext, detailsRequirementsInfo.getMsg());
        }

        // Runs whatever the code was, so any response without data, successful or not, turns
        // load-more off until a refresh brings items back.
        if (detailsRequirementsInfo.getData() != null && detailsRequirementsInfo.getData().size() > 0) {
          providerSRL.setEnableLoadMore(true);
        } else {
          providerSRL.setEnableLoadMore(false);
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated fields and the backIV click handler to this activity's views.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.backIV})
  public void onclick(View v) {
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
    return R.layout.activity_mydemand;
  }
}

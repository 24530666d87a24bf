/*
 * Shows a paged list of requirements for the logged-in user in one of two modes, picked by the int
 * extra "type" passed from startMineRequirementActivity. initViews reads the mode, builds the
 * title bar and list, wires pull-to-refresh and load-more, then requests the first page. Both
 * modes share the page counter and requirementList, which getDataFromServer fills from whichever
 * endpoint matches the mode. Refresh resets page to 1, load-more increments it, and a failed later
 * page rolls it back. Adapter callbacks finish or cancel an item by id and, on success, reload
 * from page 1.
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

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MineRequListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MineReuirementActivity extends BaseActivity {

    /**
     * Mode values carried in the "type" extra. handleIntent falls back to 0 when the extra is
     * missing, and 0 matches neither value, so neither the title branch nor the request branch
     * runs.
     */
    public static final int TYPE_YIQIANG_REQU = 2;
    public static final int TYPE_MINE_REQU = 1;

    private int type;
    /**
     * Shown only when the first page comes back null or empty, and hidden whenever a page has
     * items.
     */
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.requirementRlv)
    RecyclerView requirementRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the 1-based page of the last request. Example: on page 2, load-more sets 3; if that
     * call fails, onError restores 2, so the next load-more asks for 3 again.
     */
    private int page = 1;
    private MineRequListAdapter mineRequirementAdapter;
    /**
     * Accumulates every page loaded since the last page-1 response. After each non-empty page the
     * adapter is handed this whole list, not just the new items.
     */
    private List<Requirement> requirementList = new ArrayList<>();
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;

    /**
     * The extra key must stay "type" to match handleIntent, and the value should be one of the two
     * TYPE_ constants.
     */
    public static void startMineRequirementActivity(Context context, int type) {
        Intent intent = new Intent(context, MineReuirementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_requeirement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters. handleIntent must set type before initTitleBar and initContentList read
        // it. The adapter must exist before getDataFromServer, because onNext calls setDatas on
        // it. The loading indicator shown here is dismissed in onNext or onError.
        showLoading();
        handleIntent();
        initTitleBar();
        initContentList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // Refresh reloads from the first page, and onNext then clears the old items because page
        // equals 1.
        refreshLayout.setOnRefreshListener(v -> {
            page = 1;
            getDataFromServer();
        });
        // Load-more asks for the next page. It stays enabled only while the last response was
        // non-empty; see onNext.
        refreshLayout.setOnLoadMoreListener(v -> {
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        // Both endpoints receive the same parameters: the current page and the uid of the
        // session's logged-in user, which must exist when this runs.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("uid", mSession.getUserLogin().getUid());
        // The two branches differ only in the endpoint: demands for TYPE_MINE_REQU and
        // myReceiveDemands for TYPE_YIQIANG_REQU.
        if (type==TYPE_MINE_REQU){
            ApiClient.getApi().demands(map)
                    .map(ApiClient::map)
                    .subscribe(new Subscriber<List<Requirement>>() {
                          @Override
                          public void onCompleted() {
                              // Both onCompleted and onError pass the refresh layout to
                              // SmartRefreshLayoutUtils.onLoad, so it runs however the call ends.
                              SmartRefreshLayoutUtils.onLoad(refreshLayout);

                          }

                          @Override
                          public void onError(Throwable e) {
                              // Undoes the load-more increment so the failed page is requested
                              // again next time. Page 1 is never decremented, which keeps page at
                              // least 1.
                              if (page > 1) {
                                  page--;
                              }
                              SmartRefreshLayoutUtils.onLoad(refreshLayout);
                              dismissLoading();
                          }

                          @Override
                          public void onNext(List<Requirement> requirements) {
                              // A first-page response replaces the list, and later pages append to
                              // it.
                              if (page==1){
                                  requirementList.clear();
                              }
                              if (requirements!=null&&requirements.size()>0){
                                  emptyRl.setVisibility(View.GONE);
                                  requirementList.addAll(requirements);
                                  mineRequirementAdapter.setDatas(requirementList);
                              }else {
                                  // An empty later page changes nothing on screen. An empty first
                                  // page pushes the just-cleared list to the adapter and shows
                                  // emptyRl.
                                  if (page==1){
                                      mineRequirementAdapter.setDatas(requirementList);
                                      emptyRl.setVisibility(View.VISIBLE);
                                  }
                              }
                              // A null or empty page disables load-more, and the next non-empty
                              // response turns it back on.
                              refreshLayout.setEnableLoadMore(requirements != null && requirements.size() > 0);
                              dismissLoading();
                          }
                      }
                    );

        }else if (type==TYPE_YIQIANG_REQU){
            // Handled the same way as the demands branch above.
            ApiClient.getApi().myReceiveDemands(map)
                    .map(ApiClient::map)
                    .subscribe(new Subscriber<List<Requirement>>() {
                          @Override
                          public void onCompleted() {
                              SmartRefreshLayoutUtils.onLoad(refreshLayout);

                          }

                          @Override
                          public void onError(Throwable e) {
                              if (page > 1) {
                                  page--;
                              }
                              SmartRefreshLayoutUtils.onLoad(refreshLayout);
                              dismissLoading();
                          }

                          @Override
                          public void onNext(List<Requirement> requirements) {
                              if (page==1){
                                  requirementList.clear();
                              }
                              if (requirements!=null&&requirements.size()>0){
                                  emptyRl.setVisibility(View.GONE);
                                  requirementList.addAll(requirements);
                                  mineRequirementAdapter.setDatas(requirementList);
                              }else {
                                  if (page==1){
                                      mineRequirementAdapter.setDatas(requirementList);
                                      emptyRl.setVisibility(View.VISIBLE);
                                  }
                              }
                              refreshLayout.setEnableLoadMore(requirements != null && requirements.size() > 0);
                              dismissLoading();
                          }
                      }
                    );

        }

    }

    private void initContentList() {
        // Created with null data before any request, and given the mode. onNext later supplies the
        // items through setDatas.
        mineRequirementAdapter = new MineRequListAdapter(this, R.layout.item_hot_requirement, null,type);
        requirementRlv.setLayoutManager(new LinearLayoutManager(this));
        requirementRlv.setAdapter(mineRequirementAdapter);
        requirementRlv.addItemDecoration(new SpacesItemDecoration(0, 30));
        mineRequirementAdapter.setOnItemClickListener((view, itemView, viewHolder, position, item) -> {
            Requirement requirement = (Requirement) item;
            // Item taps navigate only in TYPE_YIQIANG_REQU mode; in the other mode a tap does
            // nothing.
            if (type == TYPE_YIQIANG_REQU) {
                //跳转到需求详细页面
                DemandDetailActivity.startDemandDetailActivity(MineReuirementActivity.this, requirement);
            }
        });
        mineRequirementAdapter.setOnClick(new MineRequListAdapter.OnClick() {
            @Override
            public void finishService(int id) {
                // Finish and cancel subscribe to the raw response without ApiClient::map, so
                // success is judged here by getCode() == 0.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("id", id);
                ApiClient.getApi().finishDemands(map).subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "操作失败");
                    }

                    @Override
                    public void onNext(DelReceiverBean bean) {
                        // On success the list reloads from page 1 to show the server's current
                        // state. A non-zero code shows the server's msg instead.
                        if (bean.getCode() == 0) {
                            ShowMessage.showToast(mContext, "操作成功");
                            page = 1;
                            getDataFromServer();
                        } else {
                            ShowMessage.showToast(mContext, bean.getMsg());
                        }
                    }
                });
            }

            @Override
            public void cancelDemand(int id) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("id", id);
                ApiClient.getApi().cancelDemands(map).subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "取消失败");
                    }

                    @Override
                    public void onNext(DelReceiverBean bean) {
                        // Uses the same success rule as finishService: code 0 reloads from page 1.
                        if (bean.getCode() == 0) {
                            ShowMessage.showToast(mContext, "取消成功");
                            page = 1;
                            getDataFromServer();
                        } else {
                            ShowMessage.showToast(mContext, bean.getMsg());
                        }
                    }
                });
            }
        });

    }

    private void handleIntent() {
        // A missing extra yields 0, which neither initTitleBar nor getDataFromServer handles.
        type = getIntent().getIntExtra("type", 0);
    }

    private void initTitleBar() {
        titleTV.getPaint().setFakeBoldText(true);
        // Sets the title text per mode, and rela is visible only in TYPE_YIQIANG_REQU mode. Any
        // other type leaves the title and rela unchanged.
        switch (type) {
            case TYPE_MINE_REQU:
                titleTV.setText("我的需求");
                rela.setVisibility(View.GONE);
                break;
            case TYPE_YIQIANG_REQU:
                titleTV.setText("已抢需求");
                rela.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        // Only backIV is bound to this handler, and pressing it closes the activity.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

        }
    }
}

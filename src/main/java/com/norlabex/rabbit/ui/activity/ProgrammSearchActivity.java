/*
 * Screen that searches the user's projects by keyword and shows the results in a list that can be
 * reordered by dragging. Submitting text in the title bar's search box stores the keyword, resets
 * page to 1 and calls getDataFromServe. That method posts key_word, tag and page, then either
 * replaces programmList or appends to it depending on the page. Pulling up for more increments
 * page and repeats the request. Row buttons open other screens or send close and exit requests,
 * and a successful request reloads from page 1, while pinning and unpinning only change the row
 * locally and re-sort the shared list through refreshView.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Programm;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProgrammListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ProCloseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ProgrammSearchActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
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
    /**
     * 1-based page of the current search. getDataFromServe reads it, load-more raises it, a new
     * search or a successful close or exit sets it back to 1, and a failed load lowers it again.
     */
    private int page = 1;
    /**
     * Keyword of the last non-empty search; it stays null until one is submitted and is sent as
     * key_word with every page request.
     */
    private String key;
    private ProgrammListAdapter programmListAdapter;
    /**
     * Rows gathered across all loaded pages; drag moves and sorting rearrange this list in place
     * before the adapter is notified.
     */
    private List<Programm> programmList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programm_search;
    }

    public static void startProgrammSearchActivity(Context context) {
        Intent intent = new Intent(context, ProgrammSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets up the title bar, then the list and its listeners, then load-more; no request is sent
     * here, so the list stays empty until a search is submitted.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initContentList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Each pull-up asks for the next page; onNext then appends because page is above 1, and
        // onError steps page back so a retry asks for the same page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServe();
        });
    }

    private void initContentList() {
        // Starts with no data; rows reach it only through setDatas in getDataFromServe.
        programmListAdapter = new ProgrammListAdapter(this, R.layout.item_programm, null);
        contentRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentRlv.setAdapter(programmListAdapter);
        programmListAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            Programm project = (Programm) item;
            ProjectSpeedActivity.startProjectSpeedActivity(mContext,project.getProject_id() ,project);
        });
        // Items can be dragged up or down to reorder them. RIGHT is registered as the swipe
        // direction, but onSwiped only puts the row back in place.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
            // Bubbles the dragged item one slot at a time so the rows in between shift by one:
            // dragging from 1 to 3 swaps (1,2) then (2,3), which leaves the dragged row at 3 and
            // the old rows 2 and 3 at 1 and 2. Returning true tells ItemTouchHelper the move was
            // accepted.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(programmList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(programmList, i, i - 1);
                    }
                }
                programmListAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                programmListAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(contentRlv);
        // Sorts and redraws programmList, which is still empty at this point.
        refreshView();
        // Opens the detail screen by project id only and passes null for the Programm, whereas a
        // row click passes the whole item.
        programmListAdapter.setOnProgrammBtnClickListener(programm -> {
            ProjectSpeedActivity.startProjectSpeedActivity(ProgrammSearchActivity.this, programm.getProject_id(), null);
        });
        programmListAdapter.setOnLookHtBtnClickListener(new ProgrammListAdapter.OnLookHtBtnClickListener() {
            @Override
            public void onLookHtBtnClick(Programm programm) {
                // The close request is sent only from the dialog's confirm callback; the server
                // message is shown whatever the code, and only code 0 resets to page 1 and
                // reloads.
                new ProCloseDialog(ProgrammSearchActivity.this, () -> {
                    Map<String, Object> qmap = new HashMap<>();
                    qmap.put("id", programm.getProject_id());
                    ApiClient.getApi().closeProject(qmap).subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(ProgrammSearchActivity.this, "关闭项目失败");
                        }

                        @Override
                        public void onNext(BaseResponse<String> baseResponse) {
                            ShowMessage.showToast(ProgrammSearchActivity.this, baseResponse.getMsg());
                            if (baseResponse.getCode() == 0) {
                                page = 1;
                                getDataFromServe();
                            }
                        }
                    });
                }).show();
            }

            @Override
            public void onProgrammExitClick(Programm programm) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProgrammSearchActivity.this);
                alertDialogBuilder.setTitle("提示");
                alertDialogBuilder.setMessage("确定要退出项目吗 ？");
                // The exit request is sent only after the user confirms; cancelling just dismisses
                // the dialog.
                alertDialogBuilder.setPositiveButton("确定", (dialogInterface, which) -> {
                    Map<String, Object> qmap = new HashMap<>();
                    qmap.put("id", programm.getProject_id());
                    ApiClient.getApi().signOutProject(qmap).subscribe(new Subscriber<BaseResponse<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(ProgrammSearchActivity.this, "退出项目失败");
                        }

                        @Override
                        public void onNext(BaseResponse<String> jsonBean) {

                            // Same rule as closing: only code 0 resets to page 1 and reloads,
                            // though here the reload starts before the toast is shown.
                            if (jsonBean.getCode() == 0) {
                                page = 1;
                                getDataFromServe();
                            }
                            ShowMessage.showToast(ProgrammSearchActivity.this, jsonBean.getMsg());
                        }
                    });
                });
                alertDialogBuilder.setNegativeButton("取消", null);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // The dialog's buttons exist only once it is shown, so the colours are set after
                // show().
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }

            @Override
            public void onDing(Programm programm, int position) {
                // Pinning changes only the local object: top becomes 1 and time becomes the
                // current millis, then refreshView re-sorts the whole list with Programm's own
                // ordering. Nothing is sent to the server here.
                programm.setTop(1);
                programm.setTime(System.currentTimeMillis());
                refreshView();
            }

            @Override
            public void onCancelTop(Programm programm, int position) {
                // Reverse of onDing: top goes back to 0 and time is refreshed before the re-sort.
                programm.setTop(0);
                programm.setTime(System.currentTimeMillis());
                refreshView();
            }
        });
        programmListAdapter.setOnProManageBtnClickListener(programm->{
            ProgrammManageActivity.startProManageActivity(ProgrammSearchActivity.this,programm.getProject_id() , programm.getComment());
        });
    }

    /**
     * Collections.sort needs Programm to be Comparable; notifyDataSetChanged redraws every row
     * because the sort can move any of them.
     */
    private void refreshView() {
        Collections.sort(programmList);
        programmListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取服务端数据
     */
    private void getDataFromServe() {
        // page is sent as an Integer and tag is always the string "1"; key_word is whatever the
        // last search stored.
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", key);
        map.put("tag" ,"1");
        map.put("page", page);
        // ApiClient::map turns the API response into the List<Programm> that the subscriber
        // receives.
        ApiClient.getApi().projectList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Programm>>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh or load-more indicator once the request ends normally;
                        // onError does the same, because RxJava does not call onCompleted after an
                        // error.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment of a failed load-more: a failure on page 3 puts
                        // page back to 2, so the next pull-up asks for page 3 again. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<Programm> list) {
                        // Page 1 means a new search or a reload, so the old rows are dropped;
                        // later pages append.
                        if (page == 1) {
                            programmList.clear();
                        }
                        if (null != list && list.size() > 0) {
                            programmList.addAll(list);
                        }else {
                            // The empty-result toast appears only on the first page; an empty
                            // later page just ends paging.
                            if (page == 1){
                                ShowMessage.showToast(ProgrammSearchActivity.this ,  "您尚未存在参与的项目");
                            }
                        }

                        programmListAdapter.setDatas(programmList);
                        // Load-more stays enabled only while the last response had rows. For
                        // example, an empty page 4 turns it off until a later first page returns
                        // results.
                        refreshLayout.setEnableLoadMore(null != list && list.size() > 0);
                    }
                });
    }

    private void initTitleBar() {
        // Turns the shared title bar into a search bar. The back icon is hidden, nextTV becomes
        // plain black 15sp "cancel" text with no icons, and the search box gets a 15dp left
        // margin.
        titleDividerView.setVisibility(View.VISIBLE);
        backIV.setVisibility(View.GONE);
        nextTV.setText("取消");
        nextTV.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams)titleSearchLL.getLayoutParams()).leftMargin = DensityUtil.dip2px(this , 15);
        nextTV.setTextColor(getResources().getColor(R.color.black));
        nextTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        nextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleSearchET.setHint("请输入关键字搜索相关项目");
        titleSearchLL.setVisibility(View.VISIBLE);
        titleSearchET.setVisibility(View.VISIBLE);
    }

    /**
     * nextTV, the cancel text, is the only view bound to this handler, so a click simply closes
     * the screen.
     */
    @OnClick(R.id.nextTV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextTV:
                finish();
                break;
        }
    }

    @OnEditorAction(R.id.titleSearchET)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the keyboard's search action and an unspecified action start a search. Returning
        // true consumes the event, while any other action returns false and keeps its default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            Utils.hideKeyBoard(this);
            String key = titleSearchET.getText().toString();
            // An empty box keeps the previous keyword and page and sends nothing.
            if (TextUtils.isEmpty(key)) {
                ShowMessage.showToast(this, "请输入搜索关键字");
            } else {
                // The local key shadows the field, so this.key is needed to store it.
                this.key = key;
                page = 1;
                getDataFromServe();
            }
            return true;
        }
        return false;
    }
}

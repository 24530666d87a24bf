/*
 * Shows a paged list of work logs and visit records from the server, filtered by a time-type label
 * and a completion-status label, with pull-to-refresh, load-more and a popup comment box. The text
 * in time_status sets the request type: each reload path maps 全部, 日报, 周报, 月报 and 拜访记录 to codes 0
 * to 4 and calls getDatas. getDatas adds each page to workListBeanList and visitBeanList and hands
 * them to two adapters. Each page-1 request bumps a generation counter, and getDatas drops any
 * reply from a load that a newer one has replaced. A click in either adapter opens the comment
 * popup, and a successful comment reloads page one.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.LogListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.LogListAdapter;
import com.norlabex.rabbit.ui.adapter.LookedAdapter;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class LookLogFragment extends BaseFragment{
    /**
     * Its text is also state: the status popup highlights the option equal to this label, and
     * initWorkList passes it into LogListAdapter.
     */
    @BindView(R.id.finish_status) TextView finish_status; //状态
    /**
     * Every reload path reads this text back to choose the request type, so it must hold exactly
     * 全部, 日报, 周报, 月报 or 拜访记录. In the refresh, load-more and comment reloads, any other text falls
     * through to type 0.
     */
    @BindView(R.id.time_status) TextView time_status; //类型
    /**
     * Holds visit records; getDatas shows or hides it against mRecyclerView depending on which
     * lists came back.
     */
    @BindView(R.id.recycle_visit)
    RecyclerView recycle_visit;

    /**
     * Anchor below which both filter popups drop down.
     */
    @BindView(R.id.line) LinearLayout line;

    private LogListAdapter mLogListAdapter;
    private LookedAdapter mLookedAdapter;

    /**
     * Read from the fragment arguments; its getType() value is sent as the status field of every
     * list request.
     */
    private IndicatorType types;
    private int mStatus;
    /**
     * Kept as fields so onClick can toggle a popup closed and onDestroyView can dismiss any that
     * is still showing.
     */
    PopupWindow mPopupWindow,mPopupWindow1,mPopupWindow_comment; //类型popupWindow,状态popupWindow,评论popupWindow
    private Bundle mArguments;
    //工作
    @BindView(R.id.recycle) RecyclerView mRecyclerView;

    /**
     * Shown only when a first-page reply has neither work nor visit entries.
     */
    @BindView(R.id.emptyRl) RelativeLayout emptyRl;
    //加载更多
    @BindView(R.id.hotSRl)  SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the next list request. Every fresh load sets it to 1, load-more increments
     * it, and a failed load-more rolls it back by one.
     */
    private int page = 1;
    /**
     * Bumped on each page-1 request. Replies tagged with an older value are ignored, so a slow
     * earlier load cannot overwrite the list of a newer filter.
     */
    private int mGeneration;
    /**
     * Collects work entries across pages. A page-1 reply clears it, and the whole list is handed
     * to the adapter after each append.
     */
    private List<LogListBean.DataBean.WorkBean> workListBeanList = new ArrayList<>();
    /**
     * Collects visit entries the same way as workListBeanList.
     */
    private List<LogListBean.DataBean.VisitBean> visitBeanList = new ArrayList<>();

    /**
     * Body of the last reply that was accepted.
     */
    private LogListBean.DataBean mData;
    @BindView(R.id.img_top1) ImageView img_top1;
    @BindView(R.id.img_botpull1) ImageView img_botpull1;
    @BindView(R.id.img_top2) ImageView img_top2;
    @BindView(R.id.img_botpull2) ImageView img_botpull2;

    List<LogListBean.DataBean.WorkBean.CommentBean> comment;
    /**
     * Trimmed text of the last submitted comment.
     */
    private String mEditcomment;
    /**
     * Type string from the host activity's intent; when it is non-null, initViews uses it to pick
     * the first label and request type.
     */
    private String mType;
    /**
     * Set by whichever adapter raised the comment click. This lets Comments send type 3 for a
     * visit row even when the label is 全部 and both lists are visible.
     */
    private boolean mCommentOnVisit;

    /**
     * Stores the IndicatorType under "type". handleIntent reads it back without a null check, so
     * the fragment must be created through this method.
     */
    public static LookLogFragment newInstance(IndicatorType type) {
        LookLogFragment fragment = new LookLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_log;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // Both labels are set to 全部 before initWorkList runs, because the work adapter is built
        // with the status label's current text.
        showLoading();
        time_status.setText("全部");
        finish_status.setText("全部");
        handleIntent();
        initWorkList();
        initVisitList();

        initRefershLayout();
        // Maps the intent type to a label and request code: week 2, month 3, duty 4 (label 拜访记录),
        // day 1. A non-null value outside these four sets no label and starts no request.
        if (mType != null){
            if (mType.equals("week")){ //跳转的类型是周报
                time_status.setText("周报");
                getDatas(2);
            }else if (mType.equals("month")){
                time_status.setText("月报");
                getDatas(3);
            }else if (mType.equals("duty")){
                time_status.setText("拜访记录");
                getDatas(4);
            }else if (mType.equals("day")){
                time_status.setText("日报");
                getDatas(1);
            }
        }else {
         // With no intent type, both labels stay 全部, and type 0 loads work and visit entries
         // together.
         getDatas(0);
        }
    }


    /**
     * 处理Intent数据
     */
    private void handleIntent() {
        mArguments = getArguments();
        // The key "type" names two different values: a serialized IndicatorType in the fragment
        // arguments and a String extra in the activity intent.
        types = (IndicatorType) mArguments.getSerializable("type");
        mType = getActivity().getIntent().getStringExtra("type");

    }


    private void initRefershLayout() {
        refreshLayout
                .setOnRefreshListener(refreshLayout -> {
                   page = 1;
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("拜访记录")){
                        getDatas(4);
                    }else {
                        getDatas(0);
                    }
                    // The refresh indicator closes as soon as the request is sent, not when its
                    // reply arrives.
                    refreshLayout.finishRefresh();

                });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page with the same label-derived type; if that request
            // fails, getDatas puts page back to its previous value.
            page += 1;
            if (time_status.getText().equals("日报")){
                getDatas(1);
            }else if (time_status.getText().equals("周报")){
                getDatas(2);
            }else if (time_status.getText().equals("月报")){
                getDatas(3);
            }else if (time_status.getText().equals("拜访记录")){
                getDatas(4);
            }else {
                getDatas(0);
            }
            refreshLayout.finishLoadMore();

        });
    }

    /**
     * 初始化 工作日志RecyclerView
     */
    private void initWorkList() {
        // The status label text is fixed into the adapter here, which is why the status popup
        // calls this again after changing the label.
        mLogListAdapter = new LogListAdapter(getContext(), R.layout.item_look_logs,null,finish_status.getText().toString());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mLogListAdapter);
        mLogListAdapter.setClick(new LogListAdapter.Click() {
            @Override
            public void addComment(int i) {
                   // Clearing the flag marks the comment as aimed at a work log, so Comments sends
                   // type 1 unless the label is 拜访记录.
                   mCommentOnVisit = false;
                   Comment(i);
            }
        });
    }

    /**
     * 初始化 拜访记录RecyclerView
     */
    private void initVisitList() {
        // The visit adapter starts empty; getDatas fills it.
        mLookedAdapter = new LookedAdapter(mActivity,R.layout.item_look_log, null);
        recycle_visit.setAdapter(mLookedAdapter);
        recycle_visit.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mLookedAdapter.setClick(new LookedAdapter.Click() {
            @Override
            public void addComment(int i) {
                // Marks the comment as aimed at a visit record, which makes Comments send type 3.
                mCommentOnVisit = true;
                Comment(i);
            }
        });
    }

    /**
     * Requests one page of entries for request type 0 to 4 and merges the reply into the lists and
     * adapters.
     */
    private void getDatas(int type){
        HashMap<String,Object> map = new HashMap<>();
        map.put("type",type);
        map.put("status",types.getType());
        map.put("page",page);
        if (page == 1) {
            mGeneration++;
        }
        // generation and requestPage are captured so the callbacks judge a reply against the state
        // when it was sent. Example: a refresh makes generation 5, load-more sends page 2 tagged
        // 5, then another refresh makes it 6, so the page-2 reply is dropped.
        final int generation = mGeneration;
        final int requestPage = page;
        ApiClient.getApi().work(map).subscribe(new Subscriber<BaseResponse<LogListBean.DataBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                // Rolls back a failed load-more only if no newer first-page load has started and
                // page has not moved since. A failure on page 3 sets page to 2, so the next
                // load-more asks for page 3 again.
                if (generation == mGeneration && requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onNext(BaseResponse<LogListBean.DataBean> baseResponse) {
                // A stale reply returns here before it touches the lists or any view.
                if (generation != mGeneration) {
                    return;
                }
                mData = baseResponse.getData();
                // Only a first-page reply clears the collected lists; later pages append to them.
                if (requestPage == 1) {
                    workListBeanList.clear();
                    visitBeanList.clear();
                }

                List<LogListBean.DataBean.VisitBean> visitList = mData.getVisit();
                List<LogListBean.DataBean.WorkBean> workList = mData.getWork();

                // An empty page turns load-more off. On page 1 it also empties both adapters and
                // shows the empty view; on later pages the entries already shown stay.
                if ((workList == null || workList.size() <= 0) && (visitList == null || visitList.size()<=0)){
                    refreshLayout.setEnableLoadMore(false);
                    if (requestPage==1){
                        mLookedAdapter.setDatas(null);
                        mLogListAdapter.setDatas(null);
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }else {
                    emptyRl.setVisibility(View.GONE);
                    // Work entries show mRecyclerView and hide the visit list, but the visit
                    // branch below may change this.
                    if (workList != null && workList.size() > 0){
                        mRecyclerView.setVisibility(View.VISIBLE);
                        recycle_visit.setVisibility(View.GONE);
                        workListBeanList.addAll(workList);
                        mLogListAdapter.setDatas(workListBeanList);
                        // Inside this branch the list is non-empty, so this turns load-more back
                        // on.
                        refreshLayout.setEnableLoadMore(!(workList == null || workList.size() <= 0));

                    }
                    if (visitList != null && visitList.size() > 0){
                        recycle_visit.setVisibility(View.VISIBLE);
                        // Under type 0 both lists stay visible when both have entries; for any
                        // other type, a non-empty visit list hides the work list.
                        if (type != 0){
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        visitBeanList.addAll(visitList);
                        mLookedAdapter.setDatas(visitBeanList);
                        refreshLayout.setEnableLoadMore(!(visitList == null || visitList.size() <= 0));
                    }

                }
                dismissLoading();
            }
        });
    }



    //评论
    private void Comment(int id){
        //获取根容器
        ViewGroup mViewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        //popupwindow所在布局文件的根视图
        View view = mViewGroup.getChildAt(0);
        // Opens a comment box at the bottom of the screen, anchored to the first child of the
        // activity content view. The int received here is sent later as object_id.
        View popuView = View.inflate(mActivity, R.layout.pop_comment, null);
        mPopupWindow_comment = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow_comment.setOutsideTouchable(true);
        mPopupWindow_comment.setFocusable(true);
        // Focusable with adjust-resize, so the EditText takes input and the box sits above the
        // soft keyboard. The y offset of 20 lifts it 20 pixels from the bottom edge.
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow_comment.showAtLocation(view, Gravity.BOTTOM, 0, 20);//软件盘上面

        EditText ed_concent = popuView.findViewById(R.id.ed_concent);
        // Asks InputTools to open the keyboard for the field straight away.
        InputTools.KeyBoard(ed_concent, "open");
        popuView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The trimmed text goes to Comments even if it is empty, and the popup closes
                 // without waiting for the server reply.
                 mEditcomment = ed_concent.getText().toString().trim();
                hideKeyboard(ed_concent);
                Comments(id,mEditcomment);
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
    }



    /**
     * 提交 评论
     */
    private void Comments(int id,String content){
        // Posts the comment text, the object_id as a string, and a type code.
        HashMap<String,Object> map = new HashMap<>();
        map.put("content",content);
        map.put("object_id",id + "");
        // Type 3 is used when the label is 拜访记录 or the click came from the visit adapter;
        // otherwise type 1.
        if (time_status.getText().equals("拜访记录") || mCommentOnVisit){
            map.put("type",3);
        }else {
            map.put("type",1);
        }

        ApiClient.getApi().addComment(map).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            // onError has no body, so a failed submission leaves the screen unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DelReceiverBean delReceiverBean) {
                // Only code 0 counts as success: it reloads page 1 for the current label so the
                // new comment appears. Any other code only clears the loading state.
                if (delReceiverBean.getCode() == 0){
                    ToastUtil.show(mActivity,"评论成功",Toast.LENGTH_SHORT);
                    Utils.hideKeyBoard(mActivity);
                    page = 1;
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("拜访记录")){
                        getDatas(4);
                    }else {
                        getDatas(0);
                    }
                }
                dismissLoading();
            }
        });

    }


    //关闭手机键盘
    private void hideKeyboard(View v) {
        // Closes the keyboard through the given view's window token; nothing happens if no
        // InputMethodManager is returned.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.lineFinishRl,R.id.lineTypeRl,R.id.img_top1,R.id.img_top2,R.id.img_botpull1,R.id.img_botpull2})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lineFinishRl:
                // A second tap closes an open popup. The status popup does not open under 拜访记录,
                // the label for which showPopwindow resets the status to 全部 and greys it.
                if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
                    mPopupWindow1.dismiss();
                }else {
                    if (!time_status.getText().equals("拜访记录")) {
                        showPopwindowFinsih();
                    }
                }
                break;
            case R.id.lineTypeRl:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }else {
                    showPopwindow();
                }
                break;
            // The arrow images are bound here, but their clicks do nothing.
            case R.id.img_top1:
            case R.id.img_botpull1:
                break;
            case R.id.img_top2:
            case R.id.img_botpull2:

                break;
        }
    }

    /**
     * 状态PopupWindow
     */
    private void showPopwindowFinsih() {
        // Builds a new status popup each time it opens, marks the option for the current status as
        // pressed and shows its indicator view.
        View popuView = View.inflate(mActivity, R.layout.popwindow_finish, null);
        mPopupWindow1 = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow1.setOutsideTouchable(true);
        showAsDropDown(mPopupWindow1,line,0,0);

        TextView all = popuView.findViewById(R.id.text);
        TextView end = popuView.findViewById(R.id.text1);
        TextView notEnd = popuView.findViewById(R.id.text2);
        TextView coordinate = popuView.findViewById(R.id.text3);

        // Matching is by exact text, so these strings must equal the option texts that the
        // listeners copy into finish_status.
        if (finish_status.getText().equals("全部")){
            all.setPressed(true);
            popuView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }else if (finish_status.getText().equals("已完成")){
            end.setPressed(true);
            popuView.findViewById(R.id.view1).setVisibility(View.VISIBLE);
        }else if (finish_status.getText().equals("未完成")){
            notEnd.setPressed(true);
            popuView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
        }else if (finish_status.getText().equals("需协调")){
            coordinate.setPressed(true);
            popuView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
        }
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option acts only while isPressed() returns true. It then copies its text to
                // finish_status, rebuilds the work adapter so the adapter gets the new label, and
                // reloads page 1.
                if (all.isPressed()){
                    finish_status.setText(all.getText().toString().trim());
                    initWorkList();
                    page = 1;
                    // This ladder has no 拜访记录 case because the popup cannot open under that label.
                    // With any other unmatched label, no request is sent.
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("全部")){
                        getDatas(0);
                    }
                    mLogListAdapter.notifyDataSetChanged();
                    mPopupWindow1.dismiss();
                }
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (end.isPressed()){
                    finish_status.setText(end.getText().toString().trim());
                    initWorkList();
                    page = 1;
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("全部")){
                      getDatas(0);
                    }
                    mLogListAdapter.notifyDataSetChanged();
                    mPopupWindow1.dismiss();
                }
            }
        });
        notEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notEnd.isPressed()){
                    finish_status.setText(notEnd.getText().toString().trim());
                    initWorkList();
                    page = 1;
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("全部")){
                        getDatas(0);
                    }
                    mLogListAdapter.notifyDataSetChanged();
                    mPopupWindow1.dismiss();
                }
            }
        });
        coordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coordinate.isPressed()){
                    finish_status.setText(coordinate.getText().toString().trim());
                    initWorkList();
                    page = 1;
                    if (time_status.getText().equals("日报")){
                        getDatas(1);
                    }else if (time_status.getText().equals("周报")){
                        getDatas(2);
                    }else if (time_status.getText().equals("月报")){
                        getDatas(3);
                    }else if (time_status.getText().equals("全部")){
                        getDatas(0);
                    }
                    mLogListAdapter.notifyDataSetChanged();
                    mPopupWindow1.dismiss();
                }
            }
        });

    }

    /**
     * 时间类型PopupWindow
     */
    private void showPopwindow() {
        // Builds a new time-type popup each time it opens; the option for the current label is
        // pressed and its indicator shown.
        View popuView = View.inflate(mActivity, R.layout.popwindow_work_day, null);
        mPopupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        showAsDropDown(mPopupWindow,line,0,0);

        TextView day = popuView.findViewById(R.id.dayRl);
        TextView week = popuView.findViewById(R.id.weekRl);
        TextView monthRl = popuView.findViewById(R.id.monthRl);
        TextView lookedRl = popuView.findViewById(R.id.lookedRl);
        TextView bothRl = popuView.findViewById(R.id.bothRl);

        if (time_status.getText().equals("日报")){
            day.setPressed(true);
            popuView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }else if (time_status.getText().equals("周报")){
            week.setPressed(true);
            popuView.findViewById(R.id.view1).setVisibility(View.VISIBLE);
        }else if (time_status.getText().equals("月报")){
            monthRl.setPressed(true);
            popuView.findViewById(R.id.view2).setVisibility(View.VISIBLE);

        }else if (time_status.getText().equals("拜访记录")){
            lookedRl.setPressed(true);
            popuView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
        }else if (time_status.getText().equals("全部")){
            bothRl.setPressed(true);
            popuView.findViewById(R.id.view_both).setVisibility(View.VISIBLE);
        }
        // Each option sets time_status, which all later reloads read, then loads page 1 with its
        // code: 全部 0, 日报 1, 周报 2, 月报 3, 拜访记录 4.
        popuView.findViewById(R.id.bothRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bothRl.isPressed()){
                    // bothRl, dayRl and weekRl copy their view text into the label, while monthRl
                    // and lookedRl write literals. The view texts must therefore equal the
                    // literals compared elsewhere.
                    time_status.setText(bothRl.getText().toString().trim());
                    finish_status.setTextColor(Color.parseColor("#333333"));
                    page = 1;
                    getDatas(0);
                    mPopupWindow.dismiss();
                }
            }
        });
        popuView.findViewById(R.id.dayRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (day.isPressed()){
                    time_status.setText(day.getText().toString().trim());
                    finish_status.setTextColor(Color.parseColor("#333333"));
                    page = 1;
                    getDatas(1);
                    mPopupWindow.dismiss();
                }
            }
        });
        popuView.findViewById(R.id.weekRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week.isPressed()){
                    time_status.setText(week.getText().toString().trim());
                    finish_status.setTextColor(Color.parseColor("#333333"));
                    page = 1;
                    getDatas(2);
                    mPopupWindow.dismiss();
                }
            }
        });
        popuView.findViewById(R.id.monthRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthRl.isPressed()){
                    time_status.setText("月报");
                    finish_status.setTextColor(Color.parseColor("#333333"));
                    page = 1;
                    getDatas(3);
                    mPopupWindow.dismiss();
                }
            }
        });
        popuView.findViewById(R.id.lookedRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookedRl.isPressed()){
                    time_status.setText("拜访记录");
                    // Choosing visit records resets the status label to 全部 and greys it with
                    // #CCCCCC; the other options restore #333333.
                    finish_status.setText("全部");
                    finish_status.setTextColor(Color.parseColor("#CCCCCC"));
                    page = 1;
                    getDatas(4);
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 将弹出框放到view 下方
     */
    public static void showAsDropDown(PopupWindow popupWindow, View view, int offsetx, int offsety) {
        // On API 24 and above, the popup height is set to the space between the anchor's visible
        // bottom and the screen bottom. A 1920-pixel screen with the anchor ending at 400 gives
        // 1520; below API 24 the WRAP_CONTENT height is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels
                    - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(view, offsetx, offsety);
        } else {
            popupWindow.showAsDropDown(view, offsetx, offsety);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any popup still showing is dismissed so that none outlives the fragment's view.
        if (mPopupWindow_comment !=null && mPopupWindow_comment.isShowing()){
            mPopupWindow_comment.dismiss();
        }
        if (mPopupWindow !=null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
        if (mPopupWindow1 !=null && mPopupWindow1.isShowing()){
            mPopupWindow1.dismiss();
        }

    }
}

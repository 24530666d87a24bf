/*
 * Shows a paged, pull-to-refresh list of notices requested with type 8, and lets the user open,
 * delete, mark all read or clear them. getMessageList is the single loader. currentPage picks the
 * page: page 1 replaces mDatas and later pages append to it. Refresh, resume, delete and read-all
 * all set currentPage to 1 and reload. Tapping an item marks it read locally, reports the read to
 * the server, broadcasts the unread flag and routes by location_type in handleMessage. The
 * title-bar button toggles a lazily built PopupWindow menu whose two entries open the read-all and
 * clear dialogs, which call back into onConfirmBtnClick and onClearMessage.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.FatMessage;
import com.norlabex.rabbit.model.MessageStatus;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MessageProjectAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.MessageClearDialog;
import com.norlabex.rabbit.views.MessageDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 1 : 跳转到订单详情
 * 2 : 跳转到商品详情
 * 3 : 服务详情
 * 4 : 网页
 * 5 : 跳转到项目进度
 * 6 : 跳转到需求详情
 * 7 : 跳转到商铺装修
 * 8 : 跳转到运营日志
 * 9 : 跳转到任务详情
 * 10 :跳转到 MyFanacingActivity
 */

public class ProjectMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage, MessageDialog.OnConfirmBtnClickListener,
        OnRefreshListener, OnLoadMoreListener, MessageProjectAdapter.onSlidingViewClickListener {


    /**
     * Pull-to-refresh container whose refresh and load-more listeners are this activity;
     * SmartRefreshLayoutUtils.onLoad closes its indicators after each fetch, whether it succeeds
     * or fails.
     */
    @BindView(R.id.messageSRL)
    SmartRefreshLayout messageSRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Made visible when page 1 comes back empty or after a successful clear, and hidden as soon as
     * any page returns rows.
     */
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.messageRV)
    RecyclerView messageRV;
    @BindView(R.id.emptyView)
    TextView emptyView;
    /**
     * Backing list passed to the adapter; page-1 results replace its contents and later pages are
     * appended, so rows stay in page order.
     */
    private List<FatMessage> mDatas;

    private MessageProjectAdapter mMessageProjectAdapter;
    /**
     * Title-bar button that opens and closes the popup menu and serves as its drop-down anchor.
     */
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    /**
     * Built on the first showNote and reused afterwards; null means the menu has never been
     * opened.
     */
    private PopupWindow noteDialog;
    /**
     * Looked up once when the popup is built; tapping it animates the menu closed.
     */
    private View notebgView;
    /**
     * Part of the popup that slides in and out; the popup is dismissed only when its slide-out
     * ends.
     */
    private View noteContentLl;
    /**
     * 1-based page index sent to the server: reset to 1 on refresh, resume and after read-all or
     * delete, raised by load-more and lowered again if that load fails.
     */
    private int currentPage = 1;

    /**
     * All setup, including the first page load, happens in initTitleBar.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * MessageDialog callback. Asks the server to mark every type-8 notice read, then reloads from
     * page 1 so the read flags come from the server. Errors and non-zero codes only show a toast
     * and leave the list as it is.
     */
    @Override
    public void onConfirmBtnClick() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 8);
        ApiClient.getApi().readAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {
                // A code of 0 is treated as success; any other code shows the server's message.
                if (delReceiverBeanBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(mContext, "成功");
                    currentPage = 1;
                    getMessageList();
                } else {
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
                }
            }
        });
    }


    /**
     * MessageClearDialog callback. Deletes every type-8 notice on the server. On code 0 the list
     * is emptied locally instead of being refetched, and the empty view is shown. Failures only
     * show a toast.
     */
    @Override
    public void onClearMessage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 8);
        ApiClient.getApi().delAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {
                if (delReceiverBeanBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(mContext, "成功");
                    mMessageProjectAdapter.removeAll();
                    emptyRl.setVisibility(View.VISIBLE);
                } else {
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_message;
    }

    /**
     * Both ids share one handler: SenextTV toggles the popup menu, and backIV closes the activity.
     */
    @OnClick({R.id.SenextTV, R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.SenextTV:
                // Before the first open noteDialog is null, so showNote both builds and shows it.
                // After that, the current showing state decides between opening it and animating
                // it closed.
                if (noteDialog != null) {
                    if (!noteDialog.isShowing()) {
                        showNote();
                    } else {
                        showNoteOutAnim();
                    }
                } else {
                    showNote();
                }

                break;
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * Sets up the title bar, list, adapter and listeners, then loads page 1. mDatas and the
     * adapter must exist before getMessageList runs, because its callback writes to both.
     */
    private void initTitleBar() {
        titleTV.setText("项目监管提醒");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);

        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageProjectAdapter(this, mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        // Row taps and swipe-delete taps come back to onItemClick and onDeleteBtnCilck.
        mMessageProjectAdapter.setOnSlidListener(this);

        //上拉下拉刷新
        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);

        getMessageList();
    }

    /**
     * Fetches page currentPage for type 8, unwraps the response with ApiClient::map and merges it
     * into mDatas. Example: after load-more moves currentPage from 1 to 2, a non-empty result is
     * appended. An empty page 2 keeps the rows and turns off load-more. An empty page 1 clears the
     * rows and shows emptyRl.
     */
    private void getMessageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type", 8);
        ApiClient.getApi().noticeLog(params).map(ApiClient::map).subscribe(new Subscriber<List<FatMessage>>() {
            @Override
            public void onCompleted() {
                // The refresh and load-more indicators are finished here and in onError.
                SmartRefreshLayoutUtils.onLoad(messageSRL);
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; at page 1 nothing changes.
                if (currentPage > 1) {
                    currentPage--;
                }
                SmartRefreshLayoutUtils.onLoad(messageSRL);
            }

            @Override
            public void onNext(List<FatMessage> datas) {
                //处理上拉下拉
                if (currentPage == 1) {
                    // Page 1 means a refresh, so earlier rows are dropped before the new ones are
                    // added.
                    mDatas.clear();
                }
                if (datas != null && datas.size() > 0) {
                    mDatas.addAll(datas);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    if (currentPage == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                mMessageProjectAdapter.setDatas(mDatas);
                // Load-more stays on only while the last page returned rows. An empty or null page
                // turns it off until a page-1 load returns rows again.
                messageSRL.setEnableLoadMore(datas != null && datas.size() > 0);
            }
        });
    }

    /**
     * Routes a notice to a screen by location_type, as listed in the class comment; any other
     * value does nothing. For types 2, 3, 5, 6 and 9, data is parsed with Integer.valueOf, so it
     * must be a decimal integer or a NumberFormatException is thrown. Types 5, 8 and 9 need
     * is_prove to be non-zero; otherwise the certification prompt is shown instead.
     */
    private void handleMessage(FatMessage message) {
        int type = message.getLocation_type();
        String strData = message.getData();
        Log.e("dddddddd", message.toString());
        switch (type) {
            case 1:
                // The order detail screen gets the notice's own id, not its data field.
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("id", message.getId()).putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                break;
            case 2:
                GoodsDetailActivity.startGoodsDetailActivity(this, Integer.valueOf(strData));
                break;
            case 3:
                ServiceDetailsActivity1.startServiceDetailActivity(this, Integer.valueOf(strData));
                break;
            case 4:
                WebViewActivity.showH5(FRApplication.getContext(), strData);
                break;
            case 5:
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(strData), null);
                }
                break;
            case 6:
                Requirement requirement = new Requirement();
                requirement.setId(Integer.valueOf(strData));
                DemandDetailActivity.startDemandDetailActivity(this, requirement);
                break;
            case 7:
                startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    Intent intent1 = new Intent(this, LookLogActivity.class);
                    intent1.putExtra("message", "message");
                    startActivity(intent1);
                }
                break;
            case 9:
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    Intent intent = new Intent(this, TaskDetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(strData));
                    startActivity(intent);
                }
                break;
            case 10:
                startActivity(new Intent(this, MyFanacingActivity.class));
                break;
        }

    }

    /**
     * The last prompt built by ProvePop, kept so onDestroy can dismiss it.
     */
    private TwoBtnFatDialog mDialog;

    /**
     * Builds a new two-button prompt on every call. The left button only dismisses it; the right
     * button opens enterprise certification and then dismisses it.
     */
    private void ProvePop() {
        mDialog = new TwoBtnFatDialog(mContext, "为了更好地为您提供企业服务，请您认证公司信息及姓名", "不了", "去认证") {
            @Override
            protected void onClose() {

            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onGo() {
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
                dismiss();
            }
        };
        mDialog.show();
    }

    /**
     * Pull-down always restarts from page 1, so the reload replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getMessageList();
    }

    /**
     * Moves to the next page before fetching; onError in getMessageList moves it back if the
     * request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        getMessageList();
    }


    /**
     * Created from the popup's read-all entry and kept only so onDestroy can dismiss it if it is
     * still showing.
     */
    private MessageDialog mMessageDialog;
    /**
     * Created from the popup's clear entry and kept only so onDestroy can dismiss it if it is
     * still showing.
     */
    private MessageClearDialog mMessageClearDialog;


    /**
     * Reloads page 1 each time the screen comes back to the foreground, so the list reflects
     * changes made on the screens opened from it.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        getMessageList();
    }

    /**
     * Builds the popup menu the first time, then shows it under SenextTV and plays the slide-in
     * animation. Later calls reuse the same window and listeners.
     */
    private void showNote() {
        //弹出菜单
        if (noteDialog == null) {
            View view = LayoutInflater.from(FRApplication.getContext()).inflate(R.layout.include_note_message, null);
            int width = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int height = DensityUtil.getScreenPixel(FRApplication.getContext())[1];
            noteDialog = new PopupWindow(FRApplication.getContext());
            // The popup starts at full screen size; on API 24 and later the height is replaced
            // below with the space under the button.
            noteDialog.setWidth(width);
            noteDialog.setHeight(height);
            noteDialog.setContentView(view);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = view.findViewById(R.id.noteContentLl);
            notebgView = view.findViewById(R.id.notebgView);
            notebgView.setOnClickListener(v -> showNoteOutAnim());
            View overlookMessage = view.findViewById(R.id.overlookMessage);
            overlookMessage.setOnClickListener(v -> {
                // Both menu entries need a logged-in user. Without one they open the login screen
                // and leave the popup open.
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    mMessageDialog = new MessageDialog(this);
                    mMessageDialog.setOnCloseListener(this);
                    mMessageDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
            View clearMessage = view.findViewById(R.id.clearMessage);
            clearMessage.setOnClickListener(v -> {
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    mMessageClearDialog = new MessageClearDialog(this);
                    mMessageClearDialog.setCancelMessage(this);
                    mMessageClearDialog.show();

                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
        }

        notebgView.setVisibility(View.VISIBLE);

        // Example: with heightPixels 1920 and the button's visible bottom at 210, the height
        // becomes 1710, so the popup fills only the space below the button. Both branches raise
        // the popup by 2dp, so its top sits slightly above the button's bottom edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            SenextTV.getGlobalVisibleRect(rect);
            int h = SenextTV.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            noteDialog.setHeight(h);
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        } else {
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        }
        showNoteInAnim();
    }

    /**
     * Plays the slide-out on the menu content and dismisses the popup only when the animation
     * ends, so the content stays visible while it slides; the background view is hidden at the
     * same time.
     */
    private void showNoteOutAnim() {
        Animation animation = AnimationUtils.loadAnimation(FRApplication.getContext(),
                R.anim.slide_top_out);//加载动画资源文件
        noteContentLl.startAnimation(animation); //给noteContentLl设置动画效果
        //事件
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteDialog.dismiss();
                notebgView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays the slide-in on the menu content; its listener does nothing, so the popup is already
     * showing when the animation starts.
     */
    private void showNoteInAnim() {
        Animation animation = AnimationUtils.loadAnimation(FRApplication.getContext(),
                R.anim.slide_top_in);//加载动画资源文件
        noteContentLl.startAnimation(animation); //给noteContentLl设置动画效果
        //事件
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Dismisses any popup or dialog that is still showing so none outlives the activity's window;
     * each one is null-checked because it exists only after first use.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noteDialog != null) {
            if (noteDialog.isShowing()) {
                noteDialog.dismiss();
            }
        }
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        if (mMessageDialog != null) {
            if (mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
        }
        if (mMessageClearDialog != null) {
            if (mMessageClearDialog.isShowing()) {
                mMessageClearDialog.dismiss();
            }
        }
    }

    /**
     * Marks the row read locally and redraws only that row, then reports the read to the server
     * without waiting for the reply. handleMessage runs right away whether or not the request
     * succeeds, and request errors are ignored.
     */
    @Override
    public void onItemClick(View v, int position, FatMessage data) {
        if (data.getIs_read() == 0) {

            data.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(position);
        }
        Map<String, Object> read = new HashMap<>();
        read.put("id", data.getId());
        ApiClient.getApi().readNotice(read).map(ApiClient::map).subscribe(new Subscriber<MessageStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MessageStatus messageStatus) {
                // Sends the server's remaining-unread flag as the isread extra of a broadcast with
                // action com.norlabex.message, for any receiver registered for that action.
                int isread = messageStatus.getHas_unread_msg();
                Intent intent = new Intent("com.norlabex.message");
                intent.putExtra("isread", isread);
                sendBroadcast(intent);
            }
        });
        handleMessage(data);
    }

    /**
     * Deletes one notice by id on the server. On success it reloads from page 1 instead of
     * removing the row at position, so paging starts over. Failures only show a toast.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position, int id) {
        HashMap<String, Object> delParams = new HashMap<>();
        delParams.put("id", id);
        ApiClient.getApi().delNotice(delParams).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delete) {
                if (delete.getCode() == 0) {
                    ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                    // Refetches from page 1.
                    currentPage = 1;
                    getMessageList();
                } else {
                    ShowMessage.showToast(mContext, delete.getMsg());
                }
            }
        });
    }


}

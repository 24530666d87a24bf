/*
 * Shows a paged list of shop-order notifications with pull-to-refresh, load-more, swipe-to-delete
 * and a drop-down menu offering mark-all-read and clear-all. Most list changes go through
 * getMessageList, which requests the page held in currentPage with type 1, replaces the shared
 * mDatas list when that page is 1 and appends otherwise, then hands mDatas to the adapter.
 * Refresh, resume, a successful delete and a successful mark-all-read reset currentPage to 1
 * before calling it, while load-more increments it first and a failed request steps it back.
 * Tapping an item marks it read locally, reports it to the server, broadcasts the returned unread
 * flag and opens a screen chosen by the item's location type.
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
import com.norlabex.rabbit.ui.adapter.MessageShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.MessageClearDialog;
import com.norlabex.rabbit.views.MessageDialog;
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
 * Acts as the listener for both dialogs, the refresh layout and the adapter's item and delete
 * clicks, so each of those callbacks below is wired by passing this.
 */
public class ShopMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage, MessageDialog.OnConfirmBtnClickListener, OnRefreshListener, OnLoadMoreListener, MessageShopAdapter.onSlidingViewClickListener {
    private static final String TAG = "商城订单";
    @BindView(R.id.messageSRL) SmartRefreshLayout messageSRL;
    @BindView(R.id.titleTV) TextView titleTV;
    @BindView(R.id.emptyRl) RelativeLayout emptyRl;
    @BindView(R.id.messageRV) RecyclerView messageRV;
    @BindView(R.id.emptyView) TextView emptyView;
    @BindView(R.id.SenextTV) TextView SenextTV;
    private MessageDialog mMessageDialog;
    private MessageClearDialog mMessageClearDialog;
    private MessageShopAdapter mMessageProjectAdapter;
    /**
     * Backing list owned here and passed to the adapter; it is cleared only when a page-1 response
     * arrives, so earlier rows stay until the first page is reloaded.
     */
    private List<FatMessage> mDatas;
    /**
     * Created on the first showNote call and reused afterwards; noteContentLl and notebgView are
     * looked up from its content at that moment, so all three are null until then.
     */
    private PopupWindow noteDialog;
    private View noteContentLl;
    private View notebgView;
    /**
     * 1-based page index sent as the page parameter; callers change it before a request is made,
     * not after the response.
     */
    private int currentPage = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All setup, including the first list request, runs through initTitleBar.
        initTitleBar();
    }

    /**
     * Called by MessageDialog when the user confirms mark-all-read; type 1 is the same value
     * getMessageList sends. On code 0 it reloads from page 1 so the list shows the server's read
     * states, otherwise it shows the server's message.
     */
    @Override
    public void onConfirmBtnClick() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        ApiClient.getApi().readAll(params)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> baseResponse) {
                        // Code 0 is the success value checked by each BaseResponse handler in this
                        // class.
                        if (baseResponse.getCode() == 0) {
                            ShowMessage.showToast(mContext, "成功");
                            currentPage = 1;
                            getMessageList();
                        } else {
                            ShowMessage.showToast(mContext, baseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Called by MessageClearDialog on confirm; on success it empties the adapter through removeAll
     * and shows the empty placeholder instead of requesting a page.
     */
    @Override
    public void onClearMessage() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        ApiClient.getApi().delAll(params)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            ShowMessage.showToast(mContext, "成功");
                            mMessageProjectAdapter.removeAll();
                            emptyRl.setVisibility(View.VISIBLE);
                        } else {
                            ShowMessage.showToast(mContext, baseResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * SenextTV toggles the drop-down menu: it opens when no popup exists yet or the existing one
     * is hidden, and plays the exit animation, which dismisses it at the end, while it is shown.
     */
    @OnClick({R.id.SenextTV,R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.SenextTV:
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_message;
    }

    /**
     * Builds the adapter around mDatas, registers this as the adapter's slide listener and as the
     * refresh layout's refresh and load-more listener, then loads the first page.
     */
    private void initTitleBar() {
        titleTV.setText("商城订单");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);
        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageShopAdapter(this, mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        mMessageProjectAdapter.setOnSlidListener(this);
        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);
        getMessageList();
    }

    /**
     * 获取消息列表
     **/
    private void getMessageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type", 1);
        // ApiClient.map turns the response into the List<FatMessage> that onNext receives.
        ApiClient.getApi().noticeLog(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<FatMessage>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation, as onError does.
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the increment made by onLoadMore so the same page is
                        // requested next time; page 1 is never decremented. Example: loading page
                        // 3 fails, currentPage returns to 2.
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(List<FatMessage> messageProjectList) {
                        Log.e(TAG, messageProjectList.toString());
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            mDatas.clear();
                        }
                        if (messageProjectList != null && messageProjectList.size() > 0) {
                            mDatas.addAll(messageProjectList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty later page keeps the existing rows; only an empty first
                            // page shows the placeholder.
                            if (currentPage == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        mMessageProjectAdapter.setDatas(mDatas);
                        // Load-more stays enabled only while the last response had rows, so an
                        // empty page ends paging until a page-1 reload returns rows again.
                        messageSRL.setEnableLoadMore(messageProjectList != null && messageProjectList.size() > 0);
                    }
                });
    }

    /**
     * Routes by location type: type 1 opens goods order details with the message's own id; types
     * 2, 3, 5, 6 and 9 parse data as an integer id; type 4 passes data to the web view; 7, 8 and
     * 10 ignore data; any other type does nothing. Integer.valueOf throws NumberFormatException
     * when data is null or not an integer string.
     */
    private void handleMessage(FatMessage message) {
        int locationType = message.getLocation_type();
        String data = message.getData();
        switch (locationType) {
            case 1:
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("id", message.getId()).putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                break;
            case 2:
                GoodsDetailActivity.startGoodsDetailActivity(this, Integer.valueOf(data));
                break;
            case 3:
                ServiceDetailsActivity1.startServiceDetailActivity(this, Integer.valueOf(data));
                break;
            case 4:
                WebViewActivity.showH5(FRApplication.getContext(), data);
                break;
            case 5:
                ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(data), null);
                break;
            case 6:
                Requirement requirement = new Requirement();
                requirement.setId(Integer.valueOf(data));
                DemandDetailActivity.startDemandDetailActivity(this, requirement);
                break;
            case 7:
                startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                Intent intent = new Intent(this, LookLogActivity.class);
                intent.putExtra("message", "message");
                startActivity(intent);
                break;
            case 9:
                Intent intent1 = new Intent(this, TaskDetailActivity.class);
                intent1.putExtra("id", Integer.valueOf(data));
               startActivity(intent1);
                break;
            case 10:
                startActivity(new Intent(this, MyFanacingActivity.class));
                break;
        }
    }

    /**
     * Resets to page 1 so the response replaces mDatas.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getMessageList();
    }

    /**
     * Advances the page before requesting; getMessageList's onError undoes this if the request
     * fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage++;
        getMessageList();
    }

    /**
     * Reloads page 1 each time the activity resumes, replacing whatever pages were loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        getMessageList();
    }

    /**
     * Builds the popup once at full screen size with a transparent background, then shows it under
     * SenextTV and plays the slide-in animation on its content.
     */
    private void showNote() {

        if (noteDialog == null) {
            View view = LayoutInflater.from(FRApplication.getContext()).inflate(R.layout.include_note_message, null);
            int screenWidth = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int screenHeight = DensityUtil.getScreenPixel(FRApplication.getContext())[1];
            noteDialog = new PopupWindow(FRApplication.getContext());
            noteDialog.setWidth(screenWidth);
            noteDialog.setHeight(screenHeight);
            noteDialog.setContentView(view);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = view.findViewById(R.id.noteContentLl);
            notebgView = view.findViewById(R.id.notebgView);
            notebgView.setOnClickListener(v -> showNoteOutAnim());
            view.findViewById(R.id.overlookMessage).setOnClickListener(v -> {

                // Both menu actions need a logged-in user; without one they open login and leave
                // the popup showing.
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    // A new dialog is created on each tap, replacing the reference that onDestroy
                    // later checks.
                    mMessageDialog = new MessageDialog(this);
                    mMessageDialog.setOnCloseListener(this);
                    mMessageDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
            view.findViewById(R.id.clearMessage).setOnClickListener(v -> {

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
        // On API 24 and above the height becomes the space from SenextTV's bottom edge to the
        // screen bottom, e.g. a 1920 px screen with the button ending at 200 gives 1720 px; older
        // versions keep the full screen height set at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            SenextTV.getGlobalVisibleRect(rect);
            int h = SenextTV.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            noteDialog.setHeight(h);
            // The negative 2dp y-offset makes the popup overlap the button by 2dp.
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        } else {
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        }
        showNoteInAnim();
    }

    /**
     * Dismissal waits for the slide-out to end, so isShowing stays true while it plays; it needs
     * noteContentLl, which only exists after showNote has built the popup.
     */
    private void showNoteOutAnim() {
        Animation animation = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);
        noteContentLl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteDialog.dismiss();
                // Hides the backdrop; showNote makes it visible again on the next open.
                notebgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the slide-in on the popup content; its listener does nothing.
     */
    private void showNoteInAnim() {
        Animation animation = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);
        noteContentLl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Dismisses whichever of the popup and the two dialogs is still showing; each stays null until
     * first used, hence the null checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noteDialog != null) {
            if (noteDialog.isShowing()) {
                noteDialog.dismiss();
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
     * Marks the item read in memory and redraws only that row before the server call, so the row
     * changes whatever the request's result; handleMessage then runs at once without waiting for
     * the response.
     */
    @Override
    public void onItemClick(View view, int position, FatMessage bean) {
        if (bean.getIs_read() == 0) {
            bean.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(position);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        ApiClient.getApi().readNotice(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MessageStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessageStatus MessageStatus) {
                        //消息已读后广播未读状态
                        int status_message = MessageStatus.getHas_unread_msg();
                        // The response's has_unread_msg value travels in the isread extra of this
                        // broadcast.
                        Intent intent = new Intent("com.norlabex.message");
                        intent.putExtra("isread", status_message);
                        sendBroadcast(intent);
                    }
                });
        handleMessage(bean);
    }

    /**
     * Deletes one notification by id; on success it reloads from page 1 rather than removing the
     * row locally, so position is not used. A failed request shows the exception text in a toast.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position, int id) {
        HashMap<String, Object> delOrderParams = new HashMap<>();
        delOrderParams.put("id", id);
        ApiClient.getApi().delNotice(delOrderParams)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> result) {
                        if (result.getCode() == 0) {
                            ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                            currentPage = 1;
                            getMessageList();
                        } else {
                            ShowMessage.showToast(mContext, result.getMsg());
                        }
                    }
                });
    }
}

/*
 * Shows a paged list of messages fetched with type 4. The list is reloaded from page 1 on resume,
 * on pull-to-refresh, after mark-all-read and after a delete, and load-more appends later pages.
 * The shared currentPage counter and the mDatas list tie the requests together: each fetch reads
 * currentPage, and its result either replaces mDatas (page 1) or is appended to it. A popup menu
 * anchored under SenextTV offers mark-all-read and clear-all, each behind a confirmation dialog
 * whose callback returns to this activity. Tapping a row marks it read, reports the read to the
 * server, broadcasts the unread state and opens a screen chosen by the row's location_type.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norlabex.rabbit.ui.adapter.MessageJiedanAdapter;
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

public class JiedanMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage,
        MessageDialog.OnConfirmBtnClickListener, OnRefreshListener, OnLoadMoreListener, MessageJiedanAdapter.onSlidingViewClickListener {

    @BindView(R.id.messageSRL)
    SmartRefreshLayout messageSRL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.messageRV)
    RecyclerView messageRV;
    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.SenextTV)
    TextView SenextTV;

    /**
     * Holds the same mDatas list this activity fills; setDatas hands that list back after each
     * fetch.
     */
    private MessageJiedanAdapter mMessageProjectAdapter;
    /**
     * Built lazily by the first showNote and reused afterwards, so it is null until the menu is
     * first opened.
     */
    private PopupWindow noteDialog;
    /**
     * notebgView and noteContentLl come from the popup's layout and are set only when noteDialog
     * is built, so both slide animations rely on showNote having run first.
     */
    private View notebgView;
    private View noteContentLl;
    private MessageDialog mMessageDialog;
    private MessageClearDialog mMessageClearDialog;
    /**
     * Backing list for the adapter; it is cleared only when a page-1 response arrives, so page 1
     * replaces the rows and later pages append to them.
     */
    private List<FatMessage> mDatas;
    /**
     * 1-based page sent with each list request; load-more raises it, refresh, resume,
     * mark-all-read and delete reset it to 1, and a failed request steps it back.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Besides the title bar, initTitleBar sets up the list and issues the first fetch.
        initTitleBar();
    }

    /**
     * SenextTV toggles the menu: it is shown when never built or not showing, otherwise the
     * slide-out plays and dismisses it at its end.
     */
    @OnClick({R.id.backIV, R.id.SenextTV})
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

    /**
     * Called when MessageDialog is confirmed; readAll is sent with the same type 4 the list query
     * uses. On failure onError is empty, so no message appears.
     */
    @Override
    public void onConfirmBtnClick() {//忽略 --- 全部已读
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 4);
        ApiClient.getApi().readAll(map)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> response) {
                        // Code 0 counts as success and reloads page 1 so read flags come from the
                        // server; any other code shows the server's msg.
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(mContext, "成功");
                            currentPage = 1;
                            getMessageList();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }

                    }
                });
    }

    /**
     * Called when MessageClearDialog is confirmed; delAll uses type 4 as well.
     */
    @Override
    public void onClearMessage() {//清空
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 4);
        ApiClient.getApi().delAll(map)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> response) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(mContext, "成功");
                            // The rows are cleared in the adapter and the empty layout is shown
                            // directly, without a new fetch.
                            mMessageProjectAdapter.removeAll();
                            emptyRl.setVisibility(View.VISIBLE);
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }


                    }
                });
    }

    /**
     * Must run before any getMessageList, since that request's onNext writes into mDatas and the
     * adapter created here.
     */
    private void initTitleBar() {
        titleTV.setText("接单通知");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);

        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageJiedanAdapter(this, mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        mMessageProjectAdapter.setOnSlidListener(this);

        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);

        // First fetch, with currentPage still 1.
        getMessageList();
    }

    /**
     * Requests page currentPage of type 4; ApiClient::map turns the response into a
     * List<FatMessage> before onNext.
     */
    private void getMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("type", 4);
        ApiClient.getApi().noticeLog(map).map(ApiClient::map).subscribe(new Subscriber<List<FatMessage>>() {
            @Override
            public void onCompleted() {
                // A completed request ends the refresh or load-more animation.
                SmartRefreshLayoutUtils.onLoad(messageSRL);
            }

            @Override
            public void onError(Throwable e) {
                // The page counter steps back so the next load-more asks for the same page again.
                // For example, a load-more from 2 to 3 that fails returns to 2, and the next
                // load-more requests 3 again. Page 1 is never lowered.
                SmartRefreshLayoutUtils.onLoad(messageSRL);
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onNext(List<FatMessage> messages) {
                // Page 1 is cleared only on success, so a failed refresh keeps the old rows on
                // screen.
                if (currentPage == 1) {
                    mDatas.clear();
                }
                // An empty or null page after page 1 leaves emptyRl as it is, so the existing rows
                // stay visible.
                if (messages != null && messages.size() > 0) {
                    mDatas.addAll(messages);
                    emptyRl.setVisibility(View.GONE);
                } else if (currentPage == 1) {
                    emptyRl.setVisibility(View.VISIBLE);
                }
                mMessageProjectAdapter.setDatas(mDatas);
                // Load-more is turned off after an empty or null page and back on by the next
                // non-empty one. For example, if page 3 returns 0 items, load-more stays off until
                // a refresh brings data again.
                messageSRL.setEnableLoadMore(messages != null && messages.size() > 0);
            }
        });
    }

    /**
     * 根据消息类型处理路由跳转
     */
    private void handleMessage(FatMessage bean) {
        // location_type picks the destination, and data carries the target id or, for type 4, the
        // value handed to showH5. Types 2, 3, 5, 6 and 9 parse data with Integer.valueOf, which
        // throws NumberFormatException on null or non-numeric text. Types 7, 8 and 10 ignore data,
        // and any other value opens nothing.
        int location_type = bean.getLocation_type();
        String data = bean.getData();
        switch (location_type) {
            // Type 1 passes the message's own id rather than data.
            case 1:
                //跳转到订单详情页
                startActivity(new Intent(this, OrderDetailsActivity.class)
                        .putExtra("id", bean.getId())
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));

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
                // Only the id is set; the other Requirement fields keep their defaults.
                Requirement requirement = new Requirement();
                requirement.setId(Integer.valueOf(data));
                DemandDetailActivity.startDemandDetailActivity(this, requirement);
                break;
            case 7:
                startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                // The extra's key and value are both "message".
                Intent intent = new Intent(this, LookLogActivity.class);
                intent.putExtra("message", "message");
                startActivity(intent);
                break;
            case 9:
                Intent taskDetail = new Intent(this, TaskDetailActivity.class);
                taskDetail.putExtra("id", Integer.valueOf(data));
                startActivity(taskDetail);
                break;
            case 10:
                startActivity(new Intent(this, MyFanacingActivity.class));
                break;
        }
    }

    /**
     * Pull-down restarts at page 1, and onNext then replaces mDatas.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request; onError lowers it again if the request fails.
        currentPage++;
        getMessageList();
    }

    /**
     * Reloads page 1 each time the activity returns to the foreground, so the list reflects server
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        getMessageList();
    }

    /**
     * Builds the popup once at full screen size. Each call shows the background view, places the
     * popup under SenextTV and plays the slide-in.
     */
    private void showNote() {
        if (noteDialog == null) {
            View view = LayoutInflater.from(FRApplication.getContext()).inflate(R.layout.include_note_message, null);
            // The popup takes the full screen width; on API 24 and above the height is replaced
            // below.
            int dialogWidth = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int dialogHeight = DensityUtil.getScreenPixel(FRApplication.getContext())[1];

            noteDialog = new PopupWindow(FRApplication.getContext());
            noteDialog.setWidth(dialogWidth);
            noteDialog.setHeight(dialogHeight);
            noteDialog.setContentView(view);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            noteContentLl = view.findViewById(R.id.noteContentLl);
            notebgView = view.findViewById(R.id.notebgView);

            // A tap on the background area plays the slide-out, which then dismisses the popup.
            notebgView.setOnClickListener(v -> showNoteOutAnim());

            view.findViewById(R.id.overlookMessage).setOnClickListener(v -> {
                // Both menu actions need a logged-in user; otherwise login opens and the popup
                // stays up.
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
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
        // On API 24 and above the height is screen height minus SenextTV's bottom in screen
        // coordinates, so the popup fills only the space below the anchor. For example, a screen
        // height of 1920 and an anchor bottom of 210 give 1710.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            SenextTV.getGlobalVisibleRect(visibleFrame);
            int height = SenextTV.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            noteDialog.setHeight(height);
            // The offset of -2 dp lifts the popup so it overlaps the anchor's bottom edge.
            noteDialog.showAsDropDown(SenextTV,  0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        } else {
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        }
        showNoteInAnim();
    }

    /**
     * Dismissal waits for the slide-out to end so the panel visibly leaves first; it uses
     * noteContentLl and noteDialog, which showNote sets.
     */
    private void showNoteOutAnim() {
        Animation outAnim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);
        noteContentLl.startAnimation(outAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteDialog.dismiss();
                notebgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slide-in only; nothing happens when it ends.
     */
    private void showNoteInAnim() {
        Animation inAnim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);
        noteContentLl.startAnimation(inAnim);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Dismisses any popup or dialog still showing so no window stays attached to the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noteDialog != null && noteDialog.isShowing()) {
            noteDialog.dismiss();
        }
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        if (mMessageClearDialog != null && mMessageClearDialog.isShowing()) {
            mMessageClearDialog.dismiss();
        }
    }

    /**
     * The read flag is set locally first so the row updates at once; the server request and
     * handleMessage then run without waiting on each other.
     */
    @Override
    public void onItemClick(View v, int position, FatMessage bean) {
        if (bean.getIs_read() == 0) {
            bean.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(position);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        ApiClient.getApi().readNotice(map).map(ApiClient::map)
                .subscribe(new Subscriber<MessageStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessageStatus messageStatus) {
                        // The server's unread indicator is forwarded unchanged as the int extra
                        // "isread".
                        int has_unread_msg = messageStatus.getHas_unread_msg();
                        // Tells listeners of "com.norlabex.message" whether unread messages remain.
                        Intent intent = new Intent("com.norlabex.message");
                        intent.putExtra("isread", has_unread_msg);
                        sendBroadcast(intent);
                    }
                });
        handleMessage(bean);
    }

    /**
     * Deletes one message by id; a failed request shows the exception's toString as a toast.
     */
    @Override
    public void onDeleteBtnCilck(View v, int position, int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().delNotice(map)
                .subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<DelReceiverBean> response) {
                        if (response.getCode() == 0) {
                            ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                            // After a delete the list is fetched again from page 1
                            // instead of removing the row locally.
                            currentPage = 1;
                            getMessageList();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });
    }
}

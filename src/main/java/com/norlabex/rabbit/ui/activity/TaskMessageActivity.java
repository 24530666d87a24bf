/*
 * Shows a paged list of type 6 server notifications. Pull-to-refresh, load-more, resume,
 * swipe-delete and read-all all reload by setting currentPage and calling getMessageList, whose
 * callbacks replace or extend mDatas and hand it to the adapter. Tapping a row marks it read
 * locally, reports the read to the server and opens a screen chosen by the message's location
 * type. Some of those screens first require a certified user. The title-bar button toggles a popup
 * that slides down and offers read-all and clear-all, each behind a confirmation dialog whose
 * callback comes back to this activity. showNote must run before showNoteOutAnim, because only
 * showNote creates the popup views the animation uses.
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
import com.norlabex.rabbit.ui.adapter.MessageTaskAdapter;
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

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 任务消息
 */
public class TaskMessageActivity extends BaseActivity implements
        MessageClearDialog.onClearMessage,
        MessageDialog.OnConfirmBtnClickListener,
        OnRefreshListener,
        OnLoadMoreListener,
        MessageTaskAdapter.onSlidingViewClickListener {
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
     * The adapter is built over mDatas and reports row taps and delete-button taps back to this
     * activity through onSlidListener.
     */
    private MessageTaskAdapter mMessageProjectAdapter;
    /**
     * The backing list for every page loaded so far: page 1 replaces it and later pages append to
     * it.
     */
    private List<FatMessage> mDatas;
    private MessageClearDialog mMessageClearDialog;
    private MessageDialog mMessageDialog;
    /**
     * noteContentLl and notebgView are taken from the popup layout the first time showNote runs,
     * and stay null until then.
     */
    private View noteContentLl;
    private View notebgView;
    private PopupWindow noteDialog;
    /**
     * A 1-based page index shared by refresh, load-more, resume and delete. getMessageList's error
     * path rolls it back so a failed load-more can retry the same page.
     */
    private int currentPage = 1;
    /**
     * Kept in a field so onDestroy can dismiss the certification prompt if it is still showing.
     */
    private TwoBtnFatDialog mDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The only setup step. It binds the list, attaches the listeners and starts the first page
        // load.
        initTitleBar();
    }

    /**
     * Marks every type 6 message read on the server, then reloads from page 1.
     */
    @Override
    public void onConfirmBtnClick() {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same type value as getMessageList. The success path reloads from page 1 so the
        // new read state replaces the cached rows.
        map.put("type", 6);
        ApiClient.getApi().readAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {
                // A response code of 0 counts as success for this endpoint. Any other code shows
                // the server's message, and network errors are ignored.
                if (delReceiverBeanBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(mContext, "成功");
                    currentPage = 1;
                    getMessageList();
                } else
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
            }
        });
    }

    @Override
    public void onClearMessage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 6);
        ApiClient.getApi().delAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {
                if (delReceiverBeanBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(mContext, "成功");
                    // Rows are cleared locally and the empty view is shown without a reload, so
                    // the screen stays empty until the next refresh or resume.
                    mMessageProjectAdapter.removeAll();
                    emptyRl.setVisibility(View.VISIBLE);
                } else
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
            }
        });
    }

    @OnClick({R.id.backIV, R.id.SenextTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.SenextTV:
                // The popup is created lazily, so a null popup means it has never been shown. A
                // popup that is already visible is slid out instead.
                if (noteDialog != null) {
                    if (!noteDialog.isShowing()) {
                        showNote();
                    } else
                        showNoteOutAnim();
                } else
                    showNote();
                break;
            default:
                break;
        }
    }


    private void initTitleBar() {
        titleTV.setText("任务提醒");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);
        // Must run before the adapter is created, because the adapter is built over this list.
        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageTaskAdapter(this, mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        mMessageProjectAdapter.setOnSlidListener(this);
        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);
        // This first request for page 1 is followed on first launch by another from onResume,
        // since onResume also resets currentPage and reloads.
        getMessageList();
    }

    private void getMessageList() {
        Map<String, Object> map = new HashMap<>();
        // Each request carries the current page and type 6.
        map.put("page", currentPage);
        map.put("type", 6);
        ApiClient.getApi().noticeLog(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<FatMessage>>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh or load-more indicator, as onError does.
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                        if (currentPage > 1) {
                            // Undoes the increment from onLoadMore. For example, if page 3 fails,
                            // currentPage goes back to 2 and the next load-more asks for page 3
                            // again. Page 1 is never decremented.
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(List<FatMessage> data) {
                        Log.e("任务", data.toString());
                        // Posts a sticky Integer equal to the page's item count minus one. For
                        // example, a page of 10 items posts 9.
                        EventBus.getDefault().postSticky(data.size() - 1);
                        // Clearing only on page 1 makes refresh replace the list and load-more
                        // append to it.
                        if (currentPage == 1) mDatas.clear();
                        if (data != null && data.size() > 0) {
                            mDatas.addAll(data);
                            emptyRl.setVisibility(View.GONE);
                        } else if (currentPage == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        mMessageProjectAdapter.setDatas(mDatas);
                        // Load-more stays on only while pages return items. The first empty page
                        // turns it off until a page with items arrives.
                        messageSRL.setEnableLoadMore(data != null && data.size() > 0);
                    }
                });
    }

    private void handleMessage(FatMessage fatMessage) {
        // location_type chooses the destination. data carries a numeric id for cases 2, 3, 5, 6
        // and 9, and a URL-like string for case 4. A non-numeric data in the numeric cases makes
        // Integer.valueOf throw NumberFormatException.
        int location_type = fatMessage.getLocation_type();
        String data = fatMessage.getData();
        switch (location_type) {
            case 1:
                // Case 1 uses the message's own id rather than data and opens the goods order
                // details.
                this.startActivity(new Intent(this, OrderDetailsActivity.class)
                        .putExtra("id", fatMessage.getId())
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
                // Cases 5, 8 and 9 are gated on certification. An is_prove of 0 shows the
                // certification prompt instead of navigating.
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(data), null);
                }
                break;
            case 6:
                Requirement demandBean = new Requirement();
                demandBean.setId(Integer.valueOf(data));
                DemandDetailActivity.startDemandDetailActivity(this, demandBean);
                break;
            case 7:
                this.startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    Intent intent1 = new Intent(this, LookLogActivity.class);
                    intent1.putExtra("message", "message");
                    this.startActivity(intent1);
                }
                break;
            case 9:
                if (mSession.getUserInfo().getIs_prove() == 0) {
                    ProvePop();
                } else {
                    Intent intent = new Intent(this, TaskDetailActivity.class);
                    intent.putExtra("id", Integer.valueOf(data));
                    this.startActivity(intent);
                }
                break;
            case 10:
                // Unknown types, including 0, fall through to default and do nothing.
                this.startActivity(new Intent(this, MyFanacingActivity.class));
                break;
            default:
                break;
        }
    }

    private void ProvePop() {
        // A new dialog is built on every call and replaces the previous one in mDialog. The right
        // button opens enterprise certification and the left button only dismisses.
        mDialog = new TwoBtnFatDialog(mContext, "为了更好地为您提供企业服务，请您认证公司信息及姓名", "不了", "去认证") {
            @Override
            protected void onGo() {
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
                dismiss();
            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onClose() {

            }
        };
        mDialog.show();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh starts over from page 1, and onNext then clears the list.
        currentPage = 1;
        getMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The increment happens before the request. If the request fails, onError reverts it.
        currentPage++;
        getMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which also catches changes made on screens opened from
        // this list.
        currentPage = 1;
        getMessageList();
    }

    private void showNote() {
        // The popup and its click handlers are built only once and reused on later calls.
        if (noteDialog == null) {
            View view = LayoutInflater.from(FRApplication.getContext()).inflate(R.layout.include_note_message, null);
            int widthPixels = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int heightPixels = DensityUtil.getScreenPixel(FRApplication.getContext())[1];
            noteDialog = new PopupWindow(FRApplication.getContext());
            // Starts at full screen size. Below API 24 it is shown at this height.
            noteDialog.setWidth(widthPixels);
            noteDialog.setHeight(heightPixels);
            noteDialog.setContentView(view);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = view.findViewById(R.id.noteContentLl);
            notebgView = view.findViewById(R.id.notebgView);
            // Tapping the dimmed background area closes the popup with the slide-out animation.
            notebgView.setOnClickListener(v -> {
                showNoteOutAnim();
            });
            view.findViewById(R.id.overlookMessage).setOnClickListener(v -> {
                // Both menu actions require a logged-in session. Without one, they open the login
                // screen instead of the dialog.
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    mMessageDialog = new MessageDialog(this);
                    // Registers this activity, so the dialog's confirm button runs
                    // onConfirmBtnClick.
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
                    // Registers this activity, so confirming the dialog runs onClearMessage.
                    mMessageClearDialog.setCancelMessage(this);
                    mMessageClearDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
        }
        // The background is hidden again in showNoteOutAnim, so it has to be made visible on every
        // show.
        notebgView.setVisibility(View.VISIBLE);

        // On API 24 and later the height is cut to the space below the button. For example, a 1920
        // px screen with the button's bottom at 200 px gives a popup 1720 px tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            //1、获取底部按钮在屏幕上的位置
            SenextTV.getGlobalVisibleRect(rect);
            //2、计算当前显示高度
            int h = SenextTV.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            //3、设置高度
            noteDialog.setHeight(h);

            //4、显示
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        } else {
            // A negative 2 dp offset pulls the popup up slightly so it overlaps the button's
            // bottom edge.
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        }
        showNoteInAnim();
    }

    private void showNoteOutAnim() {
        // The popup is dismissed only when the slide-out animation ends, so its content stays
        // visible while it animates. This needs noteContentLl, which showNote sets.
        Animation translate = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);
        noteContentLl.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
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

    private void showNoteInAnim() {
        // Plays the slide-in animation on the popup content. The listener has no actions.
        Animation translate = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);
        noteContentLl.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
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

    @Override
    protected void onDestroy() {
        // Any popup or dialog still showing is dismissed so none stays attached after the activity
        // is destroyed.
        super.onDestroy();
        if (noteDialog != null && noteDialog.isShowing()) {
            noteDialog.dismiss();
        }
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mMessageClearDialog != null && mMessageClearDialog.isShowing()) {
            mMessageClearDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int position, FatMessage fatMessage) {
        // The row is marked read and redrawn right away, before the server replies. Rows that are
        // already read skip the redraw.
        if (fatMessage.getIs_read() == 0) {
            fatMessage.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(position);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", fatMessage.getId());
        ApiClient.getApi().readNotice(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MessageStatus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageStatus messageStatus) {
                        // The server's unread flag is broadcast under the key isread on the
                        // com.norlabex.message action. Request errors are ignored.
                        int has_unread_msg = messageStatus.getHas_unread_msg();
                        Intent intent = new Intent("com.norlabex.message");
                        intent.putExtra("isread", has_unread_msg);
                        sendBroadcast(intent);
                    }
                });
        // Navigation starts at once and does not wait for the read request to finish.
        handleMessage(fatMessage);

    }

    @Override
    public void onDeleteBtnCilck(View view, int position, int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().delNotice(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other requests, a failed delete shows the exception text in a toast.
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {
                if (delReceiverBeanBaseResponse.getCode() == 0) {
                    ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                    currentPage = 1;
                    getMessageList();
                } else
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shares the activity_project_message layout.
        return R.layout.activity_project_message;
    }

}

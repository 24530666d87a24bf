/*
 * Shows a paged list of notices requested with type 7, and lets the user mark all of them read,
 * clear them all, delete one, or open one. initViews sets up the list and refresh listeners and
 * loads page 1; onResume loads page 1 again, and refresh or load-more change currentPage before
 * calling getMessageList, whose subscriber merges results into mDatas. The title-bar button
 * toggles a popup with read-all and clear-all actions, each opening a confirmation dialog whose
 * callback calls the API. A tapped item is marked read locally and on the server, the server's
 * unread flag is broadcast, and the screen then navigates by the item's location type.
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
import com.norlabex.rabbit.ui.adapter.MessageProviderAdapter;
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
 * The activity passes itself as the listener for both dialogs, the refresh layout and the
 * adapter's item and delete events.
 */
public class ProviderMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage, MessageDialog.OnConfirmBtnClickListener, OnRefreshListener, OnLoadMoreListener, MessageProviderAdapter.onSlidingViewClickListener {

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
     * The list the adapter was built with; page 1 replaces its contents and later pages append,
     * and it is handed back to the adapter after each load.
     */
    private List<FatMessage> mDatas;
    /**
     * These two views live inside the popup and are assigned only when showNote first builds it;
     * both animation methods depend on them, so showNote must have run first.
     */
    private View noteContentLl;
    private View notebgView;
    private MessageProviderAdapter mMessageProjectAdapter;
    /**
     * Created lazily on first showNote and reused afterwards.
     */
    private PopupWindow noteDialog;
    private MessageDialog mMessageDialog;
    private MessageClearDialog mMessageClearDialog;

    /**
     * One-based page number sent as "page". It is reset to 1 on refresh, resume, read-all and
     * single delete, and raised by load-more. A failed load lowers it again when it is above 1, so
     * after going from 3 to 4 a failure returns it to 3.
     */
    private int currentPage = 1;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }


    /**
     * 一键已读
     */
    @Override
    public void onConfirmBtnClick() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 7);
        ApiClient.getApi().readAll(hashMap).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> delReceiverBeanBaseResponse) {

                // Code 0 means success; any other code shows the server's msg instead.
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
     * 清空消息
     */
    @Override
    public void onClearMessage() {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 7);
        ApiClient.getApi().delAll(hashMap).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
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
     * The adapter is built around mDatas and attached before getMessageList runs, so the load
     * subscriber always has an adapter to hand data to.
     */
    private void initTitleBar() {

        titleTV.setText("企业入驻通知");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);
        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageProviderAdapter(this,mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        //设置监听
        mMessageProjectAdapter.setOnSlidListener(this);
        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);
        getMessageList();
    }

    /**
     * @function 获取消息列表
     */
    private void getMessageList() {

        Map<String, Object> stringHashMap = new HashMap<>();
        stringHashMap.put("page", currentPage);
        stringHashMap.put("type", 7);
        ApiClient.getApi().noticeLog(stringHashMap)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<FatMessage>>() {
                    @Override
                    public void onCompleted() {
                        //结束刷新/加载
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        SmartRefreshLayoutUtils.onLoad(messageSRL);
                        // Undoes the increment made by onLoadMore so the next load-more requests
                        // the same page again; page 1 is never lowered below 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onNext(List<FatMessage> messages) {
                        Log.e("企业入驻", messages.toString());

                        // Page 1 replaces the whole list; any later page is appended to what is
                        // already there.
                        if (currentPage == 1) {
                            mDatas.clear();
                        }
                        if (messages != null && messages.size() > 0) {
                            mDatas.addAll(messages);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty page after the first leaves the loaded items and the empty
                            // layout as they are; if page 3 comes back empty, the items from pages
                            // 1 and 2 stay on screen.
                            if (currentPage == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        mMessageProjectAdapter.setDatas(mDatas);
                        // Load-more is switched off once a page returns nothing and switched back
                        // on by any non-empty page.
                        messageSRL.setEnableLoadMore(messages != null && messages.size() > 0);
                    }
                });

    }

    /**
     * 处理消息
     * 跳转
     *
     * @param message
     */
    private void handleMessage(FatMessage message) {

        int locationType = message.getLocation_type();
        String data = message.getData();
        switch (locationType) {
            case 1:
                //订单
                Intent intent = new Intent(this, OrderDetailsActivity.class)
                        .putExtra("id", message.getId())
                        .putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS);
                startActivity(intent);
                break;
            case 2:
                //兔用详情
                GoodsDetailActivity.startGoodsDetailActivity(this, Integer.valueOf(data));
                break;
            case 3:
                //服务详情
                ServiceDetailsActivity1.startServiceDetailActivity(this, Integer.parseInt(data));
                break;
            case 4:
                //跳转到H5
                WebViewActivity.showH5(FRApplication.getContext(), data);
                break;
            case 5:
                //项目进度
                ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(data), null);
                break;
            case 6:
                //需求详情
                Requirement requirement = new Requirement();
                requirement.setId(Integer.valueOf(data));
                DemandDetailActivity.startDemandDetailActivity(this, requirement);
                break;
            case 7:
                //我的模板
                startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                //房源带看
                Intent p = new Intent(this, LookLogActivity.class);
                p.putExtra("message", "message");
                this.startActivity(p);
                break;
            case 9:
                //任务详情
                Intent i = new Intent(this, TaskDetailActivity.class);
                i.putExtra("id", Integer.valueOf(data));
                this.startActivity(i);
                break;
            case 10:
                //我要融资
                startActivity(new Intent(this, MyFanacingActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_message;
    }

    /**
     * A pull-to-refresh always starts again from the first page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        currentPage = 1;
        getMessageList();
    }

    /**
     * The page is raised before the request is sent; onError in getMessageList lowers it back if
     * the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        currentPage++;
        getMessageList();

    }


    /**
     * Reloads page 1 every time the screen returns to the foreground, so the list follows server
     * state; on first start this is a second page-1 request after the one in initTitleBar.
     */
    @Override
    public void onResume() {

        super.onResume();
        currentPage = 1;
        getMessageList();
    }

    /**
     * @function 便签的pupWindow
     */
    private void showNote() {

        if (noteDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(FRApplication.getContext());
            final View contentView = inflater.inflate(R.layout.include_note_message, null);
            int screenWidth = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int screenHeight = DensityUtil.getScreenPixel(FRApplication.getContext())[1];
            noteDialog = new PopupWindow(FRApplication.getContext());
            noteDialog.setWidth(screenWidth);
            noteDialog.setHeight(screenHeight);
            noteDialog.setContentView(contentView);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color
                    .transparent)));

            noteContentLl = contentView.findViewById(R.id.noteContentLl);

            notebgView = contentView.findViewById(R.id.notebgView);

            notebgView.setOnClickListener(v -> showNoteOutAnim());

            final View overlookMessage = contentView.findViewById(R.id.overlookMessage);

            //一键已读
            overlookMessage.setOnClickListener(v -> {
                // Only a logged-in user gets the confirmation dialog, and the popup is closed
                // first; otherwise the login screen opens and the popup stays up.
                if (mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    mMessageDialog = new MessageDialog(this);
                    mMessageDialog.setOnCloseListener(this);
                    mMessageDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });

            final View clearMessage = contentView.findViewById(R.id.clearMessage);

            //清空消息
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

        // The backdrop is hidden when the popup closes, so it has to be made visible again on
        // every show.
        notebgView.setVisibility(View.VISIBLE);

        // On API 24 and later the height is cut to the space below the anchor; with heightPixels
        // 1920 and rect.bottom 200 the popup is 1720 pixels tall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //高度限制为锚点下方剩余的屏幕高度
            Rect rect = new Rect();
            SenextTV.getGlobalVisibleRect(rect);
            int h = SenextTV.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            noteDialog.setHeight(h);
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2f));
        } else {
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2f));
        }


        //添加一个动画，让noteContentLl从上往下显示
        showNoteInAnim();

    }

    /**
     * Plays the slide-out animation on the popup content and dismisses the popup only when it
     * ends, so the content is visible while it slides away. It needs noteContentLl and noteDialog
     * to be non-null, which holds only after showNote has run.
     */
    private void showNoteOutAnim() {

        Animation translateAnim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);

        noteContentLl.startAnimation(translateAnim);

        translateAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Plays the slide-in animation on the popup content; its listener does nothing at any stage.
     */
    private void showNoteInAnim() {

        Animation translateAnim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);

        noteContentLl.startAnimation(translateAnim);

        translateAnim.setAnimationListener(new Animation.AnimationListener() {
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
     * Dismisses the popup and either dialog if still showing so none of them stays attached to the
     * finished activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != noteDialog) {
            if (noteDialog.isShowing()) {
                noteDialog.dismiss();
            }
        }
        if (null != mMessageDialog) {
            if (mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
        }
        if (null != mMessageClearDialog) {
            if (mMessageClearDialog.isShowing()) {
                mMessageClearDialog.dismiss();
            }
        }
    }


    /**
     * The row is marked read locally and redrawn at once, whatever the server returns. Errors from
     * readNotice are ignored, and navigation starts right away without waiting for the request.
     */
    @Override
    public void onItemClick(View v, int position, FatMessage message) {
        //标记为已读
        if (message.getIs_read() == 0) {
            message.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(position);
        }

        HashMap<String, Object> infoHash = new HashMap<>();
        infoHash.put("id", message.getId());
        ApiClient.getApi().readNotice(infoHash).map(ApiClient::map)
                .subscribe(new Subscriber<MessageStatus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessageStatus status) {
                        // The server's unread flag is broadcast under "com.norlabex.message" for other
                        // screens to read.
                        int is_read = status.getHas_unread_msg();
                        Intent intent = new Intent("com.norlabex.message");
                        intent.putExtra("isread", is_read);
                        sendBroadcast(intent);
                    }
                });

        //根据类型进行跳转
        handleMessage(message);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position, int notice_id) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", notice_id);
        ApiClient.getApi().delNotice(hashMap).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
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

                    ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
                    currentPage = 1;
                    getMessageList();
                } else {
                    ShowMessage.showToast(mContext, delReceiverBeanBaseResponse.getMsg());
                }
            }
        });
    }
}

/*
 * Shows a paged list of type-5 notices in a pull-to-refresh RecyclerView, with a drop-down popup
 * from the title bar's right button that offers mark-all-read and clear-all. getMessageList
 * fetches one page using currentPage, which refresh, resume and load-more set before calling it,
 * and fills the shared mDatas list that the adapter displays. Tapping a row marks it read, reports
 * that to the server, broadcasts the unread state and opens a screen chosen by the message's
 * location type. Deleting one row, marking all read and resuming all reload from page 1, while
 * clearing all empties the adapter in place.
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
import com.norlabex.rabbit.ui.adapter.MessageChangeAdapter;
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
 * Acts as the listener for both dialogs, the refresh layout and the adapter's row and delete
 * callbacks, so every one of them calls back into this activity.
 */
public class ChangeMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage, MessageDialog.OnConfirmBtnClickListener, OnRefreshListener, OnLoadMoreListener, MessageChangeAdapter.onSlidingViewClickListener {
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
     * One list shared with the adapter: built once in initTitleBar, passed to the adapter's
     * constructor and again through setDatas after each page; page 1 clears it and later pages
     * append to it.
     */
    private List<FatMessage> mDatas;
    private MessageChangeAdapter mMessageProjectAdapter;
    /**
     * Created on the first showNote and reused after that; noteContentLl and notebgView come from
     * its content view, so they stay null until then.
     */
    private PopupWindow noteDialog;
    private View noteContentLl;
    private View notebgView;
    /**
     * 1-based page for the noticeLog request; refresh, resume, mark-all-read and single deletes
     * reset it to 1, and load-more increments it before fetching.
     */
    private int currentPage=1;
    private MessageDialog mMessageDialog;
    private MessageClearDialog mMessageClearDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * The title bar's right button toggles the popup: it opens on first use or when hidden, and a
     * tap while it shows plays the slide-out, which dismisses it when the animation ends.
     */
    @OnClick({R.id.backIV, R.id.SenextTV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.SenextTV:
                if(noteDialog!=null){
                    if (!noteDialog.isShowing()) {
                        showNote();
                    } else {
                        showNoteOutAnim();
                    }
                }else{
                    showNote();
                }
                break;
        }
    }

    /**
     * Confirm callback of the MessageDialog opened from the popup; readAll uses type 5, the same
     * type noticeLog is fetched with. On code 0 the list reloads from page 1 so read states come
     * back from the server, and any other code shows the server's message.
     */
    @Override
    public void onConfirmBtnClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 5);
        ApiClient.getApi().readAll(params).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<DelReceiverBean> baseResponse) {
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
     * Callback registered on MessageClearDialog; delAll uses type 5. On code 0 it empties the
     * adapter and shows the empty view directly instead of reloading.
     */
    @Override
    public void onClearMessage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 5);
        ApiClient.getApi().delAll(params).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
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
     * Besides the title, wires the list: the adapter wraps mDatas and must exist before
     * getMessageList, whose onNext writes to it; the refresh layout routes pull-down and load-more
     * to onRefresh and onLoadMore.
     */
    private void initTitleBar() {
        titleTV.setText("交易消息");
        titleTV.setTextColor(getResources().getColor(R.color.black));
        SenextTV.setVisibility(View.VISIBLE);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_notebutton), null, null, null);

        mDatas = new ArrayList<>();
        mMessageProjectAdapter = new MessageChangeAdapter(this, mDatas);
        messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.setAdapter(mMessageProjectAdapter);
        mMessageProjectAdapter.setOnSlidListener(this);

        messageSRL.setOnRefreshListener(this);
        messageSRL.setOnLoadMoreListener(this);
        // onResume also loads page 1; when both replies arrive, each one clears mDatas first, so
        // rows are replaced rather than doubled.
        getMessageList();
    }

    /**
     * Requests page currentPage of type-5 notices and maps the response through ApiClient.map to a
     * list. The requested page is captured in page so a reply for a page the user has moved away
     * from is dropped: if page 3 is in flight and a pull-down resets currentPage to 1, the page-3
     * reply fails page != currentPage and never reaches mDatas.
     */
    private void getMessageList() {
        final int page = currentPage;
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type", 5);
        ApiClient.getApi().noticeLog(params).map((b) -> {
            return ApiClient.map(b);
        }).subscribe(new Subscriber<List<FatMessage>>() {
            @Override
            public void onCompleted() {
                // Both completion and error end the refresh or load-more spinner.
                SmartRefreshLayoutUtils.onLoad(messageSRL);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(messageSRL);
                // A failed load-more rolls the counter back so the next load-more asks for the
                // same page: a failure on page 3 leaves currentPage at 2, and the next onLoadMore
                // requests 3 again. Page 1 is never decremented, and a stale failure leaves the
                // counter alone.
                if (page == currentPage && currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onNext(List<FatMessage> messages) {
                if (page != currentPage) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if(currentPage==1){
                    mDatas.clear();
                }
                // An empty or null page shows the empty view only on page 1; an empty later page
                // leaves existing rows and the empty view as they were.
                if (messages != null && messages.size() > 0) {
                    mDatas.addAll(messages);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    if(currentPage==1){
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                mMessageProjectAdapter.setDatas(mDatas);
                // Load-more stays enabled only while the last page had rows: page 2 returning an
                // empty list turns it off until a later non-empty reply turns it back on.
                messageSRL.setEnableLoadMore(messages != null && messages.size() > 0);
            }
        });
    }

    /**
     * Opens the screen for a message by its location type; types outside 1 to 11 do nothing. Cases
     * 2, 3, 5, 6 and 9 parse data with Integer.valueOf, which throws NumberFormatException if data
     * isn't a decimal integer; case 4 passes data as is to the web view, case 11 passes it as a
     * String extra, and case 1 uses the message's own id instead of data.
     */
    private void handleMessage(FatMessage fatMessage) {
        int locationType = fatMessage.getLocation_type();
        String data = fatMessage.getData();
        switch (locationType) {
            case 1:
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("id", fatMessage.getId()).putExtra("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
                break;
            case 2:
                GoodsDetailActivity.startGoodsDetailActivity(this, Integer.valueOf(data));
                break;
            //服务详情
            case 3:
                ServiceDetailsActivity1.startServiceDetailActivity(this, Integer.valueOf(data));
                break;
            //H5页面
            case 4:
                WebViewActivity.showH5(FRApplication.getContext(), data);
                break;
            //项目进度
            case 5:
                ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(data), null);
                break;
            case 6:
                Requirement requirement = new Requirement();
                requirement.setId(Integer.valueOf(data));
                DemandDetailActivity.startDemandDetailActivity(this, requirement);
                break;
            //店铺模版
            case 7:
                startActivity(new Intent(this, ShopTemplateActivity.class));
                break;
            case 8:
                Intent intent = new Intent(this, LookLogActivity.class);
                intent.putExtra("message", "message");
                startActivity(intent);
                break;
            case 9:
                Intent intent2 = new Intent(this, TaskDetailActivity.class);
                intent2.putExtra("id", Integer.valueOf(data));
                startActivity(intent2);
                break;
            case 10:
                startActivity(new Intent(this, MyFanacingActivity.class));
                break;
            case 11:
                Intent intent1 = new Intent(this, ClassDetailActivity.class);
                intent1.putExtra("id", data);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down restarts at page 1, and the reply clears mDatas before adding rows.
        currentPage = 1;
        getMessageList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before fetching; getMessageList's onError undoes this if the request fails.
        currentPage++;
        getMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground, for example back from a screen opened by handleMessage,
        // reloads page 1 so read and deleted rows are current; rows from later pages are dropped
        // until loaded again.
        currentPage = 1;
        getMessageList();
    }

    /**
     *
     * 交易消息分类
     *
     */
    private void showNote(){
        // The popup and its click listeners are built only once; later calls go straight to
        // showing it.
        if (noteDialog == null) {
            //设置contentView
            View contentView = LayoutInflater.from(FRApplication.getContext()).inflate(R.layout.include_note_message, null);
            int phoneWidth = DensityUtil.getScreenPixel(FRApplication.getContext())[0];
            int phoneHeight = DensityUtil.getScreenPixel(FRApplication.getContext())[1];
            // Starts at full screen size; on Android N and above the height is recomputed below
            // before each show.
            noteDialog = new PopupWindow(FRApplication.getContext());

            noteDialog.setWidth(phoneWidth);
            noteDialog.setHeight(phoneHeight);

            noteDialog.setContentView(contentView);
            //设置各个控件的点击响应
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = contentView.findViewById(R.id.noteContentLl);
            notebgView = contentView.findViewById(R.id.notebgView);
            notebgView.setOnClickListener(v -> showNoteOutAnim());
            //一键忽略未读消息
            contentView.findViewById(R.id.overlookMessage).setOnClickListener(v -> {
                // Both options need a logged-in session; without one they open the login screen
                // and leave the popup open.
                if(mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    // A new dialog is created on each choice with this activity as its confirm
                    // listener, which leads to onConfirmBtnClick.
                    mMessageDialog = new MessageDialog(this);
                    mMessageDialog.setOnCloseListener(this);
                    mMessageDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
            //清空消息
            contentView.findViewById(R.id.clearMessage).setOnClickListener(v -> {
                if(mSession.getUserLogin() != null) {
                    showNoteOutAnim();
                    // Registers this activity as the dialog's onClearMessage listener, which leads
                    // to onClearMessage.
                    mMessageClearDialog = new MessageClearDialog(this);
                    mMessageClearDialog.setCancelMessage(this);
                    mMessageClearDialog.show();
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
        }
        // showNoteOutAnim hides this background view after each close, so it is made visible again
        // on every show.
        notebgView.setVisibility(View.VISIBLE);
        // Before N the popup keeps its full-screen height; from N on it is shrunk to the space
        // below the button: with a 1920-pixel screen and the button's visible bottom at 200, the
        // height becomes 1720. Both paths anchor under the button, shifted up by 2 dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        } else {
            //获取父控件在其窗口中的可见区域
            Rect visibleFrame = new Rect();
            SenextTV.getGlobalVisibleRect(visibleFrame);
            //获取屏幕的高度
            int screenHeight = SenextTV.getResources().getDisplayMetrics().heightPixels;
            //计算出popWindow的高度
            screenHeight = screenHeight - visibleFrame.bottom;
            //设置popWindow的高度
            noteDialog.setHeight(screenHeight);
            //显示
            noteDialog.showAsDropDown(SenextTV, 0, -DensityUtil.dip2px(FRApplication.getContext(), 2));
        }
        // The slide-in runs on a view inside the popup, so it starts only after the popup is
        // shown.
        showNoteInAnim();
    }

    //关闭下拉后台
    private void showNoteOutAnim() {
        // Dismissal waits for onAnimationEnd so the slide-out is seen; noteContentLl must already
        // exist, which holds because showNote has run whenever the popup is showing.
        Animation outAnimation = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);
        noteContentLl.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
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
    //弹出消息后台框
    private void showNoteInAnim() {
        Animation inAnimation = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);
        noteContentLl.startAnimation(inAnimation);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        super.onDestroy();
        // Closes the popup and whichever dialogs are still showing so their windows are not left
        // attached to a finished activity.
        if(noteDialog!=null&&noteDialog.isShowing()){
            noteDialog.dismiss();
        }
        if(mMessageDialog!=null&&mMessageDialog.isShowing()){
            mMessageDialog.dismiss();
        }
        if(mMessageClearDialog!=null&&mMessageClearDialog.isShowing()){
            mMessageClearDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int pos, FatMessage bean) {
        // The read flag is flipped locally before the request so the row updates at once;
        // handleMessage then navigates without waiting for the server reply.
        if(bean.getIs_read()==0){
            bean.setIs_read(1);
            mMessageProjectAdapter.notifyItemChanged(pos);
        }
        // readNotice is sent on every tap, even for rows already read. Its has_unread_msg is
        // broadcast as "com.norlabex.message" with extra "isread" for listeners elsewhere.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", bean.getId());
        ApiClient.getApi().readNotice(params1).map((b) -> {
            return ApiClient.map(b);
        }).subscribe(new Subscriber<MessageStatus>() {
            @Override
            public void onCompleted() {

            }

            // A failed readNotice shows nothing: no broadcast is sent and the local read flag
            // stays 1.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MessageStatus bean) {
                int has_unread_msg = bean.getHas_unread_msg();
                Intent local = new Intent("com.norlabex.message");
                local.putExtra("isread", has_unread_msg);
                sendBroadcast(local);
            }
        });
        handleMessage(bean);
    }

    /**
     * The deleted row is not removed locally; on code 0 the list reloads from page 1, so rows and
     * paging come from the server again.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position,int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.getApi().delNotice(params).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {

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
                    currentPage = 1;
                    getMessageList();
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                }
            }
        });


    }
}

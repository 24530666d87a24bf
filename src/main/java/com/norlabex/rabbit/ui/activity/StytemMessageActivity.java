/*
 * Shows a paged list of type 3 notices in a RecyclerView inside a pull-to-refresh layout, and lets
 * the user open, delete, mark all read or clear them. currentPage is shared state: refresh, resume
 * and successful bulk actions reset it to 1, load-more advances it, and getMessageList reads it to
 * decide whether to replace or extend mDatas. Tapping SenextTV toggles a popup menu whose two
 * entries open MessageDialog and MessageClearDialog. Those dialogs report back through
 * onConfirmBtnClick and onClearMessage. Tapping a row marks it read, both locally and on the
 * server, and then navigates according to the notice's location_type.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.norlabex.rabbit.ui.adapter.MessageStytemAdapter;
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
 * 系统消息
 */
public class StytemMessageActivity extends BaseActivity implements MessageClearDialog.onClearMessage,
  OnRefreshListener, OnLoadMoreListener, MessageDialog.OnConfirmBtnClickListener, MessageStytemAdapter
  .onSlidingViewClickListener {

  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.SenextTV)
  TextView SenextTV;
  @BindView(R.id.messageRV)
  RecyclerView messageRV;
  @BindView(R.id.messageSRL)
  SmartRefreshLayout messageSRL;
  @BindView(R.id.emptyView)
  TextView emptyView;
  @BindView(R.id.emptyRl)
  RelativeLayout emptyRl;


  /**
   * Created on the first showNote and reused afterwards. Its background and content views are
   * cached in notebgView and noteContentLl for the slide animations.
   */
  private PopupWindow noteDialog;
  private View notebgView;
  private View noteContentLl;
  /**
   * Backing list handed to the adapter. A page 1 result replaces its contents, and later pages are
   * appended to it.
   */
  private List<FatMessage> mDatas;
  private MessageStytemAdapter mMessageProjectAdapter;
  private TwoBtnFatDialog mDialog;
  private MessageDialog mMessageDialog;
  private MessageClearDialog mMessageClearDialog;
  /**
   * One-based page number sent with each list request.
   */
  private int currentPage = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_project_message;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // initTitleBar also creates mDatas, the adapter and the refresh listeners, and makes the first
    // list request.
    initTitleBar();
  }

  /**
   * Requests one page of type 3 notices. onLoad runs from onCompleted and onError, and onError
   * steps an advanced page back.
   */
  private void getMessageList() {
    // Besides the page number, type 3 restricts the server query to this screen's notices.
    Map map = new HashMap();
    map.put("page", currentPage);
    map.put("type", 3);
    ApiClient.getApi().noticeLog(map)
      .map(ApiClient::map)
      .subscribe(new Subscriber<List<FatMessage>>() {
        @Override
        public void onCompleted() {
          SmartRefreshLayoutUtils.onLoad(messageSRL);
        }

        @Override
        public void onError(Throwable e) {
          SmartRefreshLayoutUtils.onLoad(messageSRL);
          if (currentPage > 1) {
            currentPage--;
          }
        }

        @Override
        public void onNext(List<FatMessage> messages) {
          // Page 1 replaces the list, so after a refresh, rows from earlier pages are dropped.
          if (currentPage == 1) {
            mDatas.clear();
          }
          // An empty later page keeps the existing rows and leaves the empty view unchanged. Only
          // an empty page 1 shows the empty view. For example, if page 3 returns [], mDatas stays
          // as it was.
          if (messages != null && messages.size() > 0) {
            mDatas.addAll(messages);
            emptyRl.setVisibility(View.GONE);
          } else if (currentPage == 1) {
            emptyRl.setVisibility(View.VISIBLE);
          }

          mMessageProjectAdapter.setDatas(mDatas);
          // Load-more stays enabled only while the last page had rows. After an empty page, paging
          // stops until a page 1 result with rows turns it back on.
          messageSRL.setEnableLoadMore(messages != null && messages.size() > 0 ? true : false);


        }
      });
  }

  @OnClick({R.id.SenextTV, R.id.backIV})
  public void onClick(View view) {
    // SenextTV toggles the note popup: if it is showing it slides out, otherwise showNote builds
    // or reuses it. backIV closes the screen.
    switch (view.getId()) {
      case R.id.SenextTV:
        if (noteDialog != null) {
          if (noteDialog.isShowing()) {
            showNoteOutAnim();
          } else {
            showNote();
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

  private void initTitleBar() {
    titleTV.setText("系统消息");
    titleTV.setTextColor(getResources().getColor(R.color.black));
    SenextTV.setVisibility(View.VISIBLE);
    Drawable drawable = getResources().getDrawable(R.mipmap.icon_notebutton);
    SenextTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    // mDatas is first created here, so getMessageList must not run before initTitleBar has.
    mDatas = new ArrayList<>();
    mMessageProjectAdapter = new MessageStytemAdapter(this, mDatas);
    messageRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
    messageRV.setLayoutManager(new LinearLayoutManager(this));
    messageRV.setAdapter(mMessageProjectAdapter);
    mMessageProjectAdapter.setOnSlidListener(this);
    messageSRL.setOnRefreshListener(this);
    messageSRL.setOnLoadMoreListener(this);
    // Runs last, so the adapter, the layout manager and both refresh listeners are ready when
    // results arrive.
    getMessageList();
  }


  /**
   * Marks every type 3 notice read, then requests the list again from page 1. Errors are
   * ignored.
   */
  @Override
  public void onConfirmBtnClick() {

    final HashMap<String, Object> map = new HashMap<>();
    map.put("type", 3);
    ApiClient.getApi().readAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(BaseResponse<DelReceiverBean> responseObj) {
        int code = responseObj.getCode();
        // Code 0 means success. Any other code shows the server's message and leaves the list as
        // it is.
        if (code == 0) {
          ShowMessage.showToast(mContext, "成功");
          currentPage = 1;
          getMessageList();
        } else {
          ShowMessage.showToast(mContext, responseObj.getMsg());
        }
      }
    });
  }

  /**
   * Deletes every type 3 notice on the server. On code 0 the adapter is emptied and the empty view
   * is shown without requesting the list again. Network errors are ignored.
   */
  @Override
  public void onClearMessage() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("type", 3);
    ApiClient.getApi().delAll(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onNext(BaseResponse<DelReceiverBean> responseDataBean) {
        int code = responseDataBean.getCode();
        if (code == 0) {
          ShowMessage.showToast(mContext, "成功");
          mMessageProjectAdapter.removeAll();
          emptyRl.setVisibility(View.VISIBLE);

        } else {
          ShowMessage.showToast(mContext, responseDataBean.getMsg());
        }
      }
    });

  }

  /**
   * Routes a tapped notice by location_type. Type 1 opens order details by the notice's own id.
   * Types 2, 3, 5, 6 and 9 parse data with Integer.valueOf, so for them data must be a decimal
   * integer string. Type 4 hands data to WebViewActivity.showH5. Types 7, 8 and 10 ignore data.
   * Types 5, 8 and 9 show the certification prompt instead when is_prove is 0. Any other type does
   * nothing.
   */
  private void handleMessage(FatMessage item) {
    int location_type = item.getLocation_type();
    String data = item.getData();
    Log.e("dddddddd",item.toString());
    switch (location_type) {
      case 1:
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("id", item.getId()).putExtra
          ("type", OrderDetailsActivity.OrderType.TYPE_GOODS));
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
        if(mSession.getUserInfo().getIs_prove()==0){
          ProvePop();
        }else{
          ProjectSpeedActivity.startProjectSpeedActivity(this, Integer.valueOf(data), null);
        }

        break;
      case 6:
        Requirement bean = new Requirement();
        bean.setId(Integer.valueOf(data));
        DemandDetailActivity.startDemandDetailActivity(this,bean);
        break;
      case 7:
        startActivity(new Intent(this, ShopTemplateActivity.class));
        break;
      case 8:
        if (mSession.getUserInfo().getIs_prove() == 0) {
          ProvePop();
        } else {
          Intent intent = new Intent(this, LookLogActivity.class);
          intent.putExtra("message", "message");
          startActivity(intent);
        }

        break;
      case 9:
        if(mSession.getUserInfo().getIs_prove()==0){
          ProvePop();
        }else{
          Intent intent = new Intent(this, TaskDetailActivity.class);
          intent.putExtra("id", Integer.valueOf(data));
          startActivity(intent);
        }
        break;
      case 10://跳转到我的融资
        startActivity(new Intent(this,MyFanacingActivity.class));
        break;
    }
  }

  /**
   * Builds a new dialog on every call. The right button opens certification and closes the dialog,
   * the left button only closes it, and onClose does nothing. The latest instance is kept in
   * mDialog so onDestroy can dismiss it.
   */
  private void ProvePop() {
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
  public void onRefresh(RefreshLayout refreshLayout) {
    // Restarts paging, so getMessageList replaces the whole list.
    currentPage = 1;
    getMessageList();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Advances the page by one, for example from 2 to 3. If the request then fails,
    // getMessageList's onError steps it back.
    currentPage = ++currentPage;
    getMessageList();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume reloads page 1 and replaces any further pages that were loaded.
    currentPage = 1;
    getMessageList();
  }


  private void showNote() {
    // The popup is built once, at full screen size with a transparent background, and its click
    // listeners are attached only here. Both menu entries require a logged-in user; without a
    // login they open the login screen instead of their dialog.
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
      notebgView.setOnClickListener(v -> {
        showNoteOutAnim();
      });
      view.findViewById(R.id.overlookMessage).setOnClickListener(v -> {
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
    // The background must be made visible again because the slide-out animation hides it after
    // dismissing the popup.
    notebgView.setVisibility(View.VISIBLE);
    // On API 24 and later, the height is cut to the space below SenextTV. For example, a 1920 px
    // tall display with the button's bottom at 200 px gives a height of 1720 px. Both branches
    // shift the popup up by 2 dp.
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
   * Dismisses the popup only when the slide-out ends, so the content stays visible while it
   * animates. noteContentLl is set only in showNote, so showNote must have run first.
   */
  private void showNoteOutAnim() {
    Animation slide_out_anim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_out);
    noteContentLl.startAnimation(slide_out_anim);
    slide_out_anim.setAnimationListener(new Animation.AnimationListener() {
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
   * The listener does nothing; the popup is already showing when the slide-in starts.
   */
  private void showNoteInAnim() {
    Animation slide_in_anim = AnimationUtils.loadAnimation(FRApplication.getContext(), R.anim.slide_top_in);
    noteContentLl.startAnimation(slide_in_anim);
    slide_in_anim.setAnimationListener(new Animation.AnimationListener() {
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
    // Dismisses any popup or dialog that is still showing when the activity is destroyed.
    if (noteDialog != null && noteDialog.isShowing()) {
      noteDialog.dismiss();
    }
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
    if (mMessageDialog != null && mMessageDialog.isShowing()) {
      mMessageDialog.dismiss();
    }
    if (mMessageClearDialog != null && mMessageClearDialog.isShowing()) {
      mMessageClearDialog.dismiss();
    }
  }

  @Override
  public void onItemClick(View view, int position, FatMessage item) {
    // The row is marked read locally before the request, so it updates at once even if readNotice
    // then fails.
    if (item.getIs_read() == 0) {
      item.setIs_read(1);
      mMessageProjectAdapter.notifyItemChanged(position);
    }

    Map map = new HashMap<>();
    map.put("id", item.getId());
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
          // Broadcasts the server's unread flag under "com.norlabex.message" so other screens can
          // update their badge.
          int is_read = messageStatus.getHas_unread_msg();
          Intent intent = new Intent("com.norlabex.message");
          intent.putExtra("isread", is_read);
          sendBroadcast(intent);
        }
      });
    // Navigation starts immediately and does not wait for the readNotice response.
    handleMessage(item);
  }

  @Override
  public void onDeleteBtnCilck(View view, int position, int noticeId) {
    // Deletes one notice by id. On code 0 the list reloads from page 1, which drops any later
    // pages already loaded. Unlike the bulk actions, a failed request shows the exception text in
    // a toast.
    HashMap<String, Object> map = new HashMap<>();
    map.put("id", noticeId);
    ApiClient.getApi().delNotice(map).subscribe(new Subscriber<BaseResponse<DelReceiverBean>>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        ShowMessage.showToast(mContext, e.toString());
      }

      @Override
      public void onNext(BaseResponse<DelReceiverBean> responseDataBean) {
        int code = responseDataBean.getCode();
        if (code == 0) {
          ToastUtil.show(mContext, "删除成功", Toast.LENGTH_SHORT);
          currentPage = 1;
          getMessageList();
        } else {
          ShowMessage.showToast(mContext, responseDataBean.getMsg());
        }
      }
    });
  }
}

/*
 * Shows one demand's details, fetched by the id passed in the intent, and lets the user close or
 * edit it while it is under review. initViews reads the id, sets the title, then starts the detail
 * request. Its onNext fills the text fields, the status row, either the manager card or the
 * fallback panel, and the image grid, and stores the result in demandInfo. The click handler and
 * shupdata read that stored demandInfo, and a successful close reruns the detail request so the
 * screen redraws from fresh data. The one pending request is held in detailSubscription and
 * cancelled on rerun and on destroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.DemandInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AccessoriesImageAdapter;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.ShupDownDemandDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 需求详情
 */

public class DetailsRequirementsActivity extends BaseActivity {

  /**
   * These views are filled in by ButterKnife.bind in onCreate, so they are null before that call
   * and again after the binding's unbind clears them.
   */
  @BindView(R.id.placeholder_view) TextView placeholderView;
  @BindView(R.id.backIV) ImageView backIV;
  @BindView(R.id.backIV1) ImageView backIV1;
  @BindView(R.id.backTV) TextView backTV;
  @BindView(R.id.backRL) RelativeLayout backRL;
  @BindView(R.id.cancelText) TextView cancelText;
  @BindView(R.id.text) TextView text;
  @BindView(R.id.nextIV) ImageView nextIV;
  @BindView(R.id.nextIv1) ImageView nextIv1;
  @BindView(R.id.nextTV) TextView nextTV;
  @BindView(R.id.SenextTV) TextView SenextTV;
  @BindView(R.id.nextRL) LinearLayout nextRL;
  @BindView(R.id.titleIV) ImageView titleIV;
  @BindView(R.id.titleTV) TextView titleTV;
  @BindView(R.id.secondTitleTv) TextView secondTitleTv;
  @BindView(R.id.titleRL) RelativeLayout titleRL;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.titleSearchET) EditText titleSearchET;
  @BindView(R.id.searchTV) TextView searchTV;
  @BindView(R.id.titleSearchDeleteIV) ImageView titleSearchDeleteIV;
  @BindView(R.id.titleSearchLL) LinearLayout titleSearchLL;
  @BindView(R.id.titleDividerView) View titleDividerView;
  @BindView(R.id.statusTV) TextView statusTV;
  @BindView(R.id.lineView) View lineView;
  @BindView(R.id.titlebarLl) LinearLayout titlebarLl;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_mobile) TextView tv_mobile;
  @BindView(R.id.tv_cate_name) TextView tv_cate_name;
  @BindView(R.id.tv_city_name) TextView tv_city_name;
  @BindView(R.id.tv_amount) TextView tv_amount;
  @BindView(R.id.tv_updated_at) TextView tv_updated_at;
  @BindView(R.id.tv_created_at) TextView tv_created_at;
  @BindView(R.id.rl_imgitem) RecyclerView rlImgitem;
  @BindView(R.id.ll_manger) LinearLayout ll_manger;
  @BindView(R.id.view) View view;
  @BindView(R.id.iv_avatar) ImageView iv_avatar;
  @BindView(R.id.flow) FlowLayout flow;
  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.tv_shutdown) TextView tv_shutdown;
  @BindView(R.id.tv_modifies) TextView tv_modifies;
  @BindView(R.id.ll_updataed_at) LinearLayout ll_updataed_at;
  @BindView(R.id.rl_manage) RelativeLayout rl_manage;
  @BindView(R.id.shadowView) ImageView shadowView;
  @BindView(R.id.statusBar) View statusBar;
  /**
   * Demand id taken from the intent extra "id". It is 0 when the extra is absent, and that 0 is
   * still sent to the server.
   */
  private int id;
  /**
   * Last detail loaded by onNext. initContentList, the modify click and shupdata all read it, so
   * each depends on a load having succeeded.
   */
  private DemandInfo demandInfo;
  /**
   * Handle of the pending detail request, kept so a new load or onDestroy can cancel it.
   */
  private Subscription detailSubscription;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_detailsrequirements;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    // Cancels the request before teardown so onNext cannot write into the views of a destroyed
    // screen.
    if (detailSubscription != null) {
      detailSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // The id has to be read first, because initServeData puts it into the request parameters.
    handleIntent();
    initTitleBar();
    initServeData();
  }

  private void initTitleBar() {
    titleTV.setText("需求详情");
    titleTV.getPaint().setFakeBoldText(true);
  }

  /**
   * Fills the image grid, four images per row, from the loaded demand. With no image list the grid
   * is left unchanged.
   */
  private void initContentList() {
    if (demandInfo.getImages() != null) {

      AccessoriesImageAdapter accessoriesImageAdapter =
          new AccessoriesImageAdapter(mContext, demandInfo.getImages());
      rlImgitem.setLayoutManager(new GridLayoutManager(mContext, 4));
      rlImgitem.setAdapter(accessoriesImageAdapter);
    }
  }

  private void handleIntent() {
    id = getIntent().getIntExtra("id", 0);
  }

  /**
   * Requests the details for id and renders them in onNext. Failures are only logged, so earlier
   * content stays in place. Any earlier request is cancelled first, which matters when shupdata
   * calls this again after a close.
   */
  private void initServeData() {
    Map<String, String> params = new HashMap<>();
    // The id is sent as text, so id 42 becomes "42".
    params.put("id", id + "");
    if (detailSubscription != null) {
      detailSubscription.unsubscribe();
    }
    detailSubscription = ApiClient.getApi()
        .myDemandInfo(params)
        .map(ApiClient::map)
        .subscribe(new Subscriber<DemandInfo>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

            Log.e("qweqwe", "onError: " + e.toString());
          }

          @Override
          public void onNext(DemandInfo data) {
            // Appending "" turns each field into text, so a null field shows as the word null.
            tvTitle.setText(data.getTitle() + "");
            tv_mobile.setText(data.getMobile() + "");
            tv_cate_name.setText(data.getCate_name() + "");
            tv_city_name.setText(data.getCity_name() + "");
            tv_amount.setText("￥" + data.getAmount());
            tv_created_at.setText(data.getCreated_at() + "");

            // The update-time row is shown only when the server sends a non-empty value; otherwise
            // the row is removed from the layout.
            if (!data.getUpdated_at().equals("")) {
              ll_updataed_at.setVisibility(View.VISIBLE);
              tv_updated_at.setText(data.getUpdated_at() + "");
            } else {
              ll_updataed_at.setVisibility(View.GONE);
            }
            //需求状态
            initStatus(data);

            // Stored here for the click handler, shupdata and initContentList.
            demandInfo = data;
            // A manager id above 0 means a manager is assigned, so its card rl_manage is shown and
            // ll_manger and view are hidden. Any other id does the reverse.
            if (data.getManager().getId() > 0) {
              tv_name.setText(data.getManager().getPosition() + "   " + data.getManager().getName());
              Glide.with(mContext)
                  .load(data.getManager().getAvatar())
                  .apply(new RequestOptions()
                      .centerCrop()
                      .placeholder(R.mipmap.bg_default_fat_long))
                  .into(iv_avatar);
              if (data.getManager().getCate_name() != null) {
                if (data.getManager().getCate_name().size() > 0) {

                  LinearLayout.LayoutParams layoutParams =
                      new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                          ViewGroup.LayoutParams.WRAP_CONTENT);
                  layoutParams.setMargins(0, 5, 10, 5);
                  if (flow != null) {
                    // Old tags are removed because this callback runs again on every reload, for
                    // example after a close, and would otherwise add duplicates.
                    flow.removeAllViews();
                  }
                  // show at most three tags
                  int count = data.getManager().getCate_name().size() < 3 ? data.getManager()
                      .getCate_name()
                      .size() : 3;
                  // count is the list size capped at 3. Five categories give three tags, and two
                  // give two.
                  for (int i = 0; i < count; i++) {
                    TextView tv = new TextView(mContext);
                    tv.setPadding(15, 6, 15, 6);
                    tv.setTextSize(10);
                    tv.setSingleLine(true);
                    // Each element is cast to CharSequence, so the list must hold strings or other
                    // CharSequence values, or this throws ClassCastException.
                    tv.setText((CharSequence) data.getManager().getCate_name().get(i));
                    tv.setBackgroundResource(R.drawable.bg_shape_powder);
                    tv.setLayoutParams(layoutParams);
                    tv.setTextColor(Color.parseColor("#FF9633"));
                    flow.addView(tv, layoutParams);
                  }
                } else {
                  // An empty category list hides the tag area but keeps its space. A null list
                  // leaves the tags as they were.
                  flow.setVisibility(View.INVISIBLE);
                }
              }
              ll_manger.setVisibility(View.GONE);
              view.setVisibility(View.GONE);
              rl_manage.setVisibility(View.VISIBLE);
            } else {
              rl_manage.setVisibility(View.GONE);
              ll_manger.setVisibility(View.VISIBLE);
              view.setVisibility(View.VISIBLE);
            }
            // Must run after demandInfo is assigned above.
            initContentList();
            Log.e("qweqwe", "onError: " + data.toString());
          }
        });
  }

  /**
   * Maps the state text to the status icon and to the visibility of the close and modify buttons.
   * Only "审核中" (under review) shows those buttons. Each of the four known states gets its own 80
   * by 80 pixel icon. An unrecognised state keeps the previous icon, yet its text still replaces
   * the label.
   */
  private void initStatus(DemandInfo data) {
    int status = data.getStatus();
    String state = data.getState();
    if (state.equals("审核中")) {
      tv_shutdown.setVisibility(View.VISIBLE);
      tv_modifies.setVisibility(View.VISIBLE);
    } else {
      tv_shutdown.setVisibility(View.GONE);
      tv_modifies.setVisibility(View.GONE);
    }
    if (state.equals("审核中")) {
      Drawable nav_up = getResources().getDrawable(R.drawable.item_examineandverify);
      // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
      // the icon would have no size.
      nav_up.setBounds(0, 0, 80, 80);
      statusTV.setCompoundDrawablePadding(10);
      statusTV.setGravity(Gravity.CENTER_VERTICAL );
      statusTV.setCompoundDrawables(nav_up, null, null, null);
    } else if (state.equals("已接单")) {
      Drawable nav_up = getResources().getDrawable(R.drawable.item_inprogress);
      nav_up.setBounds(0, 0, 80, 80);
      statusTV.setCompoundDrawablePadding(10);
      statusTV.setGravity(Gravity.CENTER_VERTICAL );
      statusTV.setCompoundDrawables(nav_up, null, null, null);
    } else if (state.equals("待接单")) {
      Drawable nav_up = getResources().getDrawable(R.drawable.item_accepancecheck);
      nav_up.setBounds(0, 0, 80, 80);
      statusTV.setCompoundDrawablePadding(10);
      statusTV.setGravity(Gravity.CENTER_VERTICAL );
      statusTV.setCompoundDrawables(nav_up, null, null, null);
    } else if (state.equals("已关闭")) {
      Drawable nav_up = getResources().getDrawable(R.drawable.item_fail);
      nav_up.setBounds(0, 0, 80, 80);
      statusTV.setCompoundDrawablePadding(10);
      statusTV.setGravity(Gravity.CENTER_VERTICAL );
      statusTV.setCompoundDrawables(nav_up, null, null, null);
    }
    statusTV.setText(state);
  }

  /**
   * Dispatches the three bound clicks by view id.
   */
  @OnClick({ R.id.backIV, R.id.tv_shutdown, R.id.tv_modifies }) public void onclick(View view) {
    switch (view.getId()) {
      //返回
      case R.id.backIV:
        finish();
        break;
      //关闭
      case R.id.tv_shutdown:
        // The dialog's setNum1 hook sends the close request; setNum does nothing.
        new ShupDownDemandDialog(mContext) {
          @Override protected void setNum() {

          }

          @Override protected void setNum1() {
            shupdata();
          }
        }.show();
        break;
      case R.id.tv_modifies:
        Intent intent2 = new Intent(mContext, PublishDemandActivity.class);
        intent2.putExtra("demandId", demandInfo.getId());
        startActivity(intent2);
        // This screen finishes after launching the editor, so it does not stay on the back stack
        // showing stale details.
        finish();
        break;
    }
  }

  /**
   * Sends closeDemand for the loaded demand. A result code of 0 triggers a reload, which redraws
   * the status and hides the close and modify buttons unless the state is still under review. Any
   * other code shows the server's message, and a thrown error shows a fixed message.
   */
  private void shupdata() {
    Map<String, String> params = new HashMap<>();
    params.put("id", demandInfo.getId() + "");
    ApiClient.getApi().closeDemand(params).subscribe(data -> {
      int code = data.getCode();
      String msg = data.getMsg();
      if (code == 0) {
        initServeData();
        ToastUtil.showToast(mContext, "关闭成功");
      } else {
        ToastUtil.showToast(mContext, msg);
      }
    }, (throwable -> {
      ShowMessage.showToast(mContext, "绑定失败");
    }));
  }
}

/*
 * Shows the details of one Partment passed in through the launching Intent: a title, an image
 * banner, a styled price and several text fields. initViews reads the Partment first, and the
 * other setup steps read it from the shared field. Clicks from four views all arrive in onClick,
 * which either finishes the screen, opens a map chooser for the address, offers to dial the
 * contact number from the session's BaseConfig, or opens a feedback dialog whose text is posted to
 * the server. The feedback path needs a logged-in user and user info; when the session has no user
 * info yet, it is fetched from the API first.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.stetho.common.ArrayListAccumulator;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.Partment;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.views.FoodFeedbackDialog;
import com.jianke.ui.widget.banner.AdsLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PartmentDetailActivity extends BaseActivity {

  @BindView(R.id.statusBar)
  View         statusBar;
  @BindView(R.id.backIV)
  ImageView      backIV;
  @BindView(R.id.backTV)
  TextView       backTV;
  @BindView(R.id.backRL)
  RelativeLayout backRL;
  @BindView(R.id.nextIV)
  ImageView      nextIV;
  @BindView(R.id.nextTV)
  TextView       nextTV;
  @BindView(R.id.SenextTV)
  TextView       SenextTV;
  @BindView(R.id.nextRL)
  LinearLayout   nextRL;
  @BindView(R.id.titleIV)
  ImageView      titleIV;
  @BindView(R.id.titleTV)
  TextView       titleTV;
  @BindView(R.id.secondTitleTv)
  TextView       secondTitleTv;
  @BindView(R.id.titleRL)
  RelativeLayout titleRL;
  @BindView(R.id.iv_search)
  ImageView      ivSearch;
  @BindView(R.id.titleSearchET)
  EditText         titleSearchET;
  @BindView(R.id.searchTV)
  TextView         searchTV;
  @BindView(R.id.titleSearchDeleteIV)
  ImageView      titleSearchDeleteIV;
  @BindView(R.id.titleSearchLL)
  LinearLayout   titleSearchLL;
  @BindView(R.id.titleDividerView)
  View           titleDividerView;
  @BindView(R.id.titlebarLl)
  LinearLayout   titlebarLl;
  @BindView(R.id.banner)
  AdsLooper      banner;
  @BindView(R.id.nameTv)
  TextView       nameTv;
  @BindView(R.id.ownerTv)
  TextView       ownerTv;
  @BindView(R.id.priceTv)
  TextView       priceTv;
  @BindView(R.id.descTv)
  TextView       descTv;
  @BindView(R.id.inTimeTv)
  TextView       inTimeTv;
  @BindView(R.id.addressTv)
  TextView       addressTv;
  @BindView(R.id.moreMoneyTv)
  TextView         moreMoneyTv;
  @BindView(R.id.contactBtn)
  TextView       contactBtn;
  @BindView(R.id.messageBtn)
  TextView       messageBtn;

  /**
   * Set once from the Intent by handleIntent, then read by every other setup and click method.
   */
  private Partment partment;

  /**
   * The Partment goes into the Intent as a Serializable extra under the key "partment", which is
   * the key handleIntent reads back.
   */
  public static void startPartmentDetailActivity(Context context, Partment partment) {
    Intent intent = new Intent(context, PartmentDetailActivity.class);
    intent.putExtra("partment", partment);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_partment_detail;
  }

  /**
   * handleIntent must run first, because initTitleBar, initBanner and initInfo all read partment
   * without checking it for null.
   */
  @Override protected void initViews(Bundle savedInstanceState) {
    handleIntent();
    initTitleBar();
    initBanner();
    initInfo();
  }

  private void initInfo() {
    String price = partment.getCost_amount();
    if (!TextUtils.isEmpty(price)) {
      SpannableString sp = new SpannableString(price);
      // The last two characters get the black color and a 0.9 size, for example "12345" styles
      // indices 3 to 5, "45". A one-character price is styled whole.
      sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_black)), Math.max(0, price.length() - 2), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sp.setSpan(new RelativeSizeSpan(0.9f),Math.max(0, price.length()-2),price.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      priceTv.setText(sp);
    }

    // An empty price leaves priceTv unchanged, while these fields are always set from the model's
    // values as they are.
    descTv.setText(partment.getDigest());
    // The check-in time follows a fixed label and separator.
    inTimeTv.setText("入住时间   |   " + partment.getWork_time());
    addressTv.setText(partment.getAddress());
    moreMoneyTv.setText(partment.getRemarks());
  }

  private void handleIntent() {
    partment = (Partment) getIntent().getSerializableExtra("partment");
  }

  private void initTitleBar() {
    titleTV.setText(partment.getTitle());
  }

  private void initBanner() {
    // Tapping a banner page opens the photo viewer with that page's image URI.
    banner.setOnGalleryClickListener(entity -> PhotoShowActivity.startPhotoShowActivity(this, entity.getUri()));
    // Each banner image loads through Glide with a placeholder and a centre crop, using the
    // application context rather than the activity.
    banner.setAdsLooperPicLoadListener((uri, imageView) -> Glide.with(getApplicationContext())
        .load(uri)
        .apply(new RequestOptions().placeholder(R.mipmap.default_image_middle).centerCrop())
        .into(imageView));
    List<String> imgUrls = partment.getImgs();
    // With a null or empty image list, no data is set on the banner.
    if (imgUrls != null && imgUrls.size() > 0) {
      List<AdsLooper.AdsEntity> list = new ArrayListAccumulator<>();
      for (String uri : imgUrls) {
        AdsLooper.AdsEntity entity = new AdsLooper.AdsEntity();
        entity.setUri(uri);
        list.add(entity);
      }
      banner.setDatas(list);
    }
  }

  @OnClick({ R.id.backIV, R.id.addressLl, R.id.contactBtn, R.id.messageBtn }) public void onClick(View view) {
    // Read once per click; only the contact and message cases use it.
    final BaseConfig baseConfig = mSession.getBaseConfig();
    switch (view.getId()) {
      case R.id.addressLl:
        showMap();
        break;
      case R.id.backIV:
        finish();
        break;
      case R.id.contactBtn:
        // Without a BaseConfig in the session, the contact click does nothing.
        if (baseConfig != null) {
          showCallDialog(baseConfig.getContact());
        }
        break;
      case R.id.messageBtn:
        final UserLogin userLogin = mSession.getUserLogin();
        final UserInfo userInfo = mSession.getUserInfo();
        // A user who isn't logged in is sent to LoginActivity instead, and the dialog is not
        // shown.
        if (userLogin == null) {
          LoginActivity.startLoginActivity(this);
          return;
        }
        // A missing Partment or BaseConfig ends the click silently, because the dialog needs both
        // the title and the contact.
        if (partment == null) return;
        if (baseConfig == null) return;
        // When user info isn't cached yet, it is fetched, stored in the session, and then the
        // dialog is shown. On error a toast is shown.
        if (userInfo == null) {
          ApiClient.getApi().userInfo().map(ApiClient::map).subscribe(new Subscriber<UserInfo>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              ShowMessage.showToast(PartmentDetailActivity.this, "获取用户信息失败");
            }

            @Override public void onNext(UserInfo info) {
              Session.getSession().setUserInfo(info);
              showDialog(baseConfig, userLogin, info);
            }
          });
          return;
        }
        // With user info already cached, the dialog opens at once.
        showDialog(baseConfig, userLogin, userInfo);
    }
  }

  private void showDialog(BaseConfig baseConfig, UserLogin userLogin, UserInfo userInfo) {
    // The dialog receives the contact and the Partment's title; submit receives the text the user
    // typed.
    new FoodFeedbackDialog(this, baseConfig.getContact(), partment.getTitle()) {
      @Override protected void submit(String description) {
        // The login supplies the mobile number and the user info supplies the name; type is always
        // 1 on this screen, and the Partment's title is sent as data_name.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userLogin.getMobile());
        map.put("name", userInfo.getNick_name());
        map.put("type", 1);
        map.put("content", description);
        map.put("data_name", partment.getTitle());
        // The server's message is shown; a network error shows a toast.
        ApiClient.getApi().addNote(map).subscribe(new Subscriber<BaseResponse<String>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            ShowMessage.showToast(PartmentDetailActivity.this, "提交失败");
          }

          @Override public void onNext(BaseResponse<String> stringBaseResponse) {
            ShowMessage.showToast(PartmentDetailActivity.this, stringBaseResponse.getMsg());
          }
        });
      }
    }.show();
  }

  /**
   * The number is dialled only after the user confirms. ACTION_DIAL opens the dialer with the
   * number filled in but does not place the call.
   */
  private void showCallDialog(String callPhone) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("联系客服");
    builder.setMessage("拨打这个号码" + callPhone + "？");
    builder.setPositiveButton("确定", (dialog, which) -> {
      Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
      callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(callIntent);
    });
    builder.setNegativeButton("取消", null);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
    // getButton returns the buttons only after show, so the colouring has to come after it.
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
  }

  /**
   * The address is URL-encoded, so spaces or Chinese characters stay inside the single q
   * parameter. The geo:0,0 prefix leaves the location to the search query.
   */
  public void showMap() {
    if (partment == null) return;
    String address = partment.getAddress();
    //创建Uri
    Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
    //创建Intent
    Intent mapIntent = new Intent(Intent.ACTION_VIEW);
    Intent chooser = Intent.createChooser(mapIntent, "请选择地图软件");
    mapIntent.setData(uri);
    //检查是否有可用的地图应用
    if (mapIntent.resolveActivity(getPackageManager()) != null) {
      // If no app can handle the geo URI, the tap does nothing.
      startActivity(chooser);
    }

  }
}

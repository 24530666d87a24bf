/*
 * Shows the membership level of the logged-in user on a screen drawn under a transparent status
 * bar. The level comes from the session's user info: zero shows the not-a-member text, and any
 * other value shows the level as V followed by the number. When there is no user info, the
 * not-a-member text is made visible and the other views are left as the layout sets them. The help
 * icon opens a PromptVipDialog, and startMyVip opens the screen from a Context.
 */
package com.norlabex.rabbit.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.PromptVipDialog;

public class MyVip extends BaseActivity {
  @BindView(R.id.backIV)
    ImageView backIV;
  @BindView(R.id.imgview_bangzhu)
  ImageView imgview_bangzhu;
  @BindView(R.id.dengji)
  TextView dengji;
  @BindView(R.id.tv_vip)
  TextView tv_vip;
  @BindView(R.id.tv_weikaotong)
  TextView tv_weiguanzhu;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_vip;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    tou();
    if(mSession.getUserInfo()!=null)
    {
      int vip=mSession.getUserInfo().getVip();
      // For example, vip 3 shows dengji and tv_vip with the text V3, while vip 0 shows only
      // tv_weiguanzhu.
      if(vip==0)
      {
        tv_weiguanzhu.setVisibility(View.VISIBLE);
        tv_vip.setVisibility(View.GONE);
        dengji.setVisibility(View.GONE);
      }
      else
      {
        tv_weiguanzhu.setVisibility(View.GONE);
        tv_vip.setVisibility(View.VISIBLE);
        dengji.setVisibility(View.VISIBLE);
        tv_vip.setText("V"+vip);
      }
    }
    else
    {
      // Only tv_weiguanzhu is changed here; tv_vip and dengji keep whatever visibility the layout
      // gives them.
      tv_weiguanzhu.setVisibility(View.VISIBLE);
    }
  }
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @OnClick({
          R.id.backIV,R.id.imgview_bangzhu
  })
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.backIV:
        finish();
        break;
      case R.id.imgview_bangzhu:
        new PromptVipDialog(mContext) {
          @Override
          public void ok(Dialog dialog) {

          }
        }.show();
        break;
    }
  }

  private void tou() {
    //沉浸式透明状态栏
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      View decorView = getWindow().getDecorView();
      int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      decorView.setSystemUiVisibility(option);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      window.setAttributes(attributes);
    }
  }
  public static void startMyVip(Context context) {
    // No new-task flag is added, so the context passed in is expected to be an Activity.
    Intent intent = new Intent(context, MyVip.class);
    context.startActivity(intent);
  }

}

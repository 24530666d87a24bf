/*
 * Shows a shop's rules as HTML in a WebView, taking them from the sticky ShopDetail.DataBean
 * event. The fragment registers for that event in initViews, so a detail event posted earlier is
 * still delivered, and it unregisters in onDestroyView.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopDetail;
import com.norlabex.rabbit.utils.MyWebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopRulesFragment extends BaseFragment {

 @BindView(R.id.webview)
 WebView webView;
 @BindView(R.id.emptyRl)
 RelativeLayout emptyRl;

 @Override
 public int getLayoutId() {
  return R.layout.fragment_shop_rules;
 }

 @Override
 public void initViews(View view, @Nullable Bundle savedInstanceState) {
  //EventBus 注册主题
  EventBus.getDefault().register(this);
 }

 @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
 public void initContent(ShopDetail.DataBean dataBean) {
  if (dataBean != null) {
   // An empty rule string shows the empty view instead; a null dataBean changes nothing.
   if (!dataBean.getRule().equals("")) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
    settings.setSupportZoom(true);//设置支持缩放
    webView.setWebViewClient(new MyWebViewClient());
    // With a null base URL the rule HTML loads as given, with JavaScript and zoom turned on.
    webView.loadDataWithBaseURL(null, dataBean.getRule(), "text/html", "utf-8", null);
   }else{
    emptyRl.setVisibility(View.VISIBLE);
   }

  }
 }

 @Override
 public void onDestroyView() {
  super.onDestroyView();
  //解绑原有的事件订阅
  if (EventBus.getDefault().isRegistered(this)) {
   EventBus.getDefault().unregister(this);
  }
 }
}

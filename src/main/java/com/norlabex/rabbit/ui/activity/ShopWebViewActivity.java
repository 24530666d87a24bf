/*
 * Shows a web page in a WebView and lets the page's scripts open native screens. showH5 passes the
 * URL in the "url" extra, and initViews reads it and loads it after setting up JavaScript, DOM
 * storage, deferred image loading and the page, chrome and navigation clients. The navigation
 * client keeps every link inside this view except tel: links, which place a call once the
 * CALL_PHONE permission is held. Page scripts reach the MJavascriptInterface methods through the
 * global name "Top", and the chrome client copies each page title it receives into the title bar.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.AndroidWorkaround;
import com.norlabex.rabbit.views.ShareBottomDialog;

import rx.Subscriber;

public class ShopWebViewActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.backTV)
    TextView backTv;
    @BindView(R.id.nextIV)
    ImageView nextIV;

    /**
     * URL taken from the launching intent; goodsDetail also reads it later to pull out its id
     * query parameter.
     */
    private String loadUrl;
    private int mId1;
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    /**
     * The extra key "url" must match the key initViews reads.
     */
    public static void showH5(Context mContext, String url) {
        Intent intent = new Intent(mContext, ShopWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Applies the navigation-bar layout adjustment only on devices that report such a bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(
                    this.findViewById(android.R.id.content));
        }
        showLoading();
        // The text back button is cleared and hidden, with the close icon set as its right-hand
        // drawable.
        backTv.setText("");
        backTv.setVisibility(View.GONE);
        backTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_h5_close), null);

        loadUrl = getIntent().getStringExtra("url");
        Log.e("Dddddd", loadUrl);
        final WebSettings settings = webView.getSettings();
        // Network images stay blocked while the page loads so the text appears first;
        // onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Exposes the bridge to page scripts as the global object "Top", so a script can call, for
        // example, Top.goShop(5).
        webView.addJavascriptInterface(new MJavascriptInterface(this), "Top");
        webView.setWebChromeClient(new Title());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Removes any open PhotoShowActivity from the activity stack each time a page
                // starts loading.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifting the block makes the WebView fetch the images it held back, and automatic
                // image loading is turned on if it was off.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                dismissLoading();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);

                if (url.startsWith("tel:")) {
                    String telPhone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + telPhone));
                    // ACTION_CALL dials at once, so it starts only when CALL_PHONE is granted;
                    // otherwise the intent is kept and the permission is requested with request
                    // code 1.
                    if (ActivityCompat.checkSelfPermission(ShopWebViewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(ShopWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    view.loadUrl(url);
                    dismissLoading();
                }
                // Returning true stops the WebView from handling the navigation itself, because
                // both branches above have already dealt with it.
                return true;
            }
        });
        webView.loadUrl(loadUrl);
    }

    public class MJavascriptInterface {

        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void goodsDetail(int index) {
            // The id query parameter of the URL this screen was opened with takes priority over
            // the index the script passes; a non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            Uri uri = Uri.parse(loadUrl);
            String id = uri.getQueryParameter("id");
            if (id != null) {
                GoodsDetailActivity.startGoodsDetailActivity(mContext, Integer.valueOf(id));
            } else {
                GoodsDetailActivity.startGoodsDetailActivity(mContext, index);
            }

        }

        @JavascriptInterface
        public void goShop(int id) {
            ShopActivity.startShopActivity(mContext, id,"");
        }

        @JavascriptInterface
        public void goProject(int id) {
            Log.e("goProject", "" + id);
            // Creating a project needs a logged-in user, and otherwise the login screen opens; the
            // id argument is only logged.
            if (mSession.getUserLogin() != null) {
                CreateProgrammActivity.startCreateProgrammActivity(mContext);
            } else {
                LoginActivity.startLoginActivity(mContext);
            }
        }

        @JavascriptInterface
        public void settledint() {

        }

        @JavascriptInterface
        public void upload() {
            // With a zero code and non-null data, a share dialog opens for the index share URL; a
            // non-zero code or missing data shows the server message, and a request error shows a
            // fixed toast.
            ApiClient.getApi().baseConfig().subscribe(new Subscriber<BaseResponse<BaseConfig>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ShowMessage.showToast(mContext, "网络异常，请稍后重试");
                }

                @Override
                public void onNext(BaseResponse<BaseConfig> baseConfigResponse) {
                    BaseConfig baseConfig = baseConfigResponse.getData();
                    if (baseConfigResponse.getCode() != 0 || baseConfig == null) {
                        ShowMessage.showToast(mContext, baseConfigResponse.getMsg());
                        return;
                    }
                    new ShareBottomDialog(mContext, baseConfig.getIndex_share_url(), "胖小兔", "您的好友正在使用胖小兔，邀请您也加入").show();
                }
            });
        }
    }


    private void addImageClickListener(WebView mSchoolWeb) {
        String jsCode = "javascript:(function aclick(self){alert(self.getAttribute('pay_type'));" +
                "    {          window.imagelistener.openImage(this.src);      }  }})()";
        mSchoolWeb.loadUrl(jsCode);

    }

    public class Title extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A null title leaves the current title bar text unchanged.
            if (title != null) {
                titleTv.setText(title);
            }
        }
    }

    @OnClick({R.id.backTV, R.id.backIV})
    public void onClick(View v) {
        // Both back controls simply close the screen.
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.backTV:
                finish();
                break;
        }
    }
}

/*
 * Shows a web page inside a fragment under a title bar whose back controls finish the host
 * activity. showH5 puts the url into the arguments. initViews sets up the WebView, adds a
 * JavaScript bridge named imagelistener, and loads the url, or the bundled privacy.html asset when
 * none was given. Network images are blocked until the page finishes loading; then they are
 * unblocked, and each img element gets an onclick that passes its src to the bridge's openImage.
 * Links open in the same WebView, except tel: links, which start a call when CALL_PHONE is granted
 * and otherwise only request that permission.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.utils.MJavascriptInterface;

import java.util.Objects;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.titleTV)
    TextView titleTv;

    @BindView(R.id.backTV)
    TextView backTv;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }


    /**
     * Only the url is stored in the arguments; a null url makes initViews load the bundled asset
     * instead.
     */
    public static WebViewFragment showH5(Context mContext, String url) {
        WebViewFragment webViewFragment = new WebViewFragment ();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        webViewFragment.setArguments(bundle);
        return webViewFragment;

    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {

        // The loading state shown here is dismissed in onPageFinished.
        showLoading();
        backTv.setText("");
        titleTv.setText("详情");
        // Replaces the back text with a close icon drawn on its right side.
        backTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_h5_close), null);


        // getArguments is expected to be non-null, which holds when the fragment is made through
        // showH5.
        String url = getArguments().getString("url");

        WebSettings webSettings = webView.getSettings();
        // Stays true until onPageFinished, so the page text can appear before its network images
        // load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setDomStorageEnabled(true);
        // Needed both for the injected img click script and for calls into the imagelistener
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        /**
         * 点击图片放大图
         */
        webView.addJavascriptInterface(new MJavascriptInterface(getContext()), "imagelistener");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start pops any PhotoShowActivity that an earlier image click may have
                // opened.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // html加载完成之后，再将block设置为false，图片就显示出来啦。
                webSettings.setBlockNetworkImage(false);

                // Turns automatic image loading back on if it is off, along with the unblocking
                // above.
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                // Runs after the load because only img nodes already in the DOM at that point get
                // the onclick handler.
                addImageClickListener(view);
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                // 拨打电话
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->",mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // Without the permission, the call is not started on this tap; the permission
                    // is requested with request code 1 and the link is still consumed.
                    if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{Manifest.permission.CALL_PHONE},1);
                        return true;
                    }
                    startActivity(intent);
                    return true;


                }
                // Any other url loads in this same WebView, and returning true stops the WebView
                // from handling it a second time.
                view.loadUrl(url);
                cancelLoading();
                return true;
            }
        });

        // A null url falls back to the bundled privacy.html asset.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/privacy.html");
        }


    }

    /**
     * The injected script calls window.imagelistener, so it depends on the name given to
     * addJavascriptInterface; if either name changes, image clicks stop working.
     */
    private void addImageClickListener(WebView webView) {
// 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src);      }  }})()");

    }


    /**
     * Both back controls finish the host activity; ButterKnife needs both ids to exist in the
     * layout.
     */
    @OnClick({R.id.backIV, R.id.backTV})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIV:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.backTV:
                Objects.requireNonNull(getActivity()).finish();
                break;

        }
    }


    /**
     * Copies each page's title into titleTv, but only when it is installed with
     * setWebChromeClient.
     */
    public class Title extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String biaoti) {
            super.onReceivedTitle(webView, biaoti);
            titleTv.setText(biaoti);
        }
    }

}

/*
 * Shows a case page in a WebView and links it with the app. The page URL and the case id arrive as
 * intent extras. The page's scripts call back into the activity through a JavaScript object named
 * Top, and the activity calls the page functions loginState on resume and pause on pause.
 * Alongside the page load, a share request keyed by the case id decides whether the share icon
 * stays visible and supplies the data for the share dialog. Links load inside the same WebView,
 * except tel: links, which place a phone call once the call permission is granted.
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
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.LiveSoundDetails;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.AndroidWorkaround;
import com.norlabex.rabbit.views.MyWebView;
import com.norlabex.rabbit.views.ShareBottomDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SessionDetailWebviewActivity extends BaseActivity {

	@BindView(R.id.titleTV)
	TextView titleTv;
	@BindView(R.id.webview)
	MyWebView webView;
	@BindView(R.id.backTV)
	TextView backTv;
	@BindView(R.id.nextIV)
    ImageView nextIV;

    private String mId;
    private String loadUrl;
    private LiveSoundDetails.ListBean mData;

    /**
     * Entry point for other screens. Both extras are read back in initViews, so a caller must pass
     * the page URL and the case id that shareData and getKnowLedgeList send to the server.
     */
    public static void showH5(Context context, String url, String id) {
	    Intent intent = new Intent(context, SessionDetailWebviewActivity.class);
	    intent.putExtra("url", url);
	    intent.putExtra("id", id);
	    context.startActivity(intent);
    }

	@SuppressLint("SetJavaScriptEnabled")
	@Override protected void initViews(Bundle savedInstanceState) {
		// On devices with an on-screen navigation bar, the content view is adjusted through
		// AndroidWorkaround before anything else is set up.
		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			View contentView = findViewById(android.R.id.content);
			AndroidWorkaround.assistActivity(contentView);
		}

		// The loading indicator stays up until a page finishes in onPageFinished or a non-tel link
		// is followed in shouldOverrideUrlLoading.
		showLoading();
		// The text back button is hidden and turned into a close icon. If it were shown, it would
		// finish the activity outright instead of walking back through WebView history.
		backTv.setText("");
		backTv.setVisibility(View.GONE);
		backTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
			getResources().getDrawable(R.mipmap.icon_h5_close), null);
		loadUrl = getIntent().getStringExtra("url");
        mId = getIntent().getStringExtra("id");
        // The share icon is shown up front and is hidden later only if shareData's response
        // carries no share data. mId must be set before shareData runs, because it is sent as
        // case_id.
        nextIV.setVisibility(View.VISIBLE);
        nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_black));
        shareData();
		final WebSettings settings = webView.getSettings();
		// Network images are blocked during loading so the text renders first. onPageFinished
		// lifts the block, which lets the images load.
		settings.setBlockNetworkImage(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// Page scripts reach MJavascriptInterface as the global object Top, for example
		// Top.play(id). This works only because JavaScript is enabled above.
		webView.addJavascriptInterface(new MJavascriptInterface(this), "Top");
		webView.setWebChromeClient(new Title());
		webView.setWebViewClient(new WebViewClient() {
			@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Every navigation asks ActivityManagerUtils to remove PhotoShowActivity, so it
				// does not stay on the stack across page changes.
				ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
			}

			@Override public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The image block is lifted after every finished page, not just the first one.
				webView.getSettings().setBlockNetworkImage(false);
				if (!settings.getLoadsImagesAutomatically()) {
					settings.setLoadsImagesAutomatically(true);
				}
				dismissLoading();
			}

			@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
				ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
				if (url.startsWith("tel:")) {
					String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
					Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mobile));
					// If CALL_PHONE is already granted, the call starts at once. Otherwise the
					// intent is kept and the permission is requested with request code 1.
					if (ActivityCompat.checkSelfPermission(SessionDetailWebviewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(phoneIntent);
					} else {
						pendingCallIntent = phoneIntent;
						ActivityCompat.requestPermissions(SessionDetailWebviewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
					}
				} else {
					// Any other URL loads into this same WebView, so no external browser opens.
					// Returning true tells the WebView that the navigation was handled here.
					view.loadUrl(url);
					dismissLoading();
				}
				return true;
			}
		});
		// The first load starts only after the settings and clients above are in place, so the
		// image block and the JS bridge already apply to it.
		webView.loadUrl(loadUrl);
		webView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
			@Override public void onPageEnd(int l, int t, int oldl, int oldt) {

			}

			@Override public void onPageTop(int l, int t, int oldl, int oldt) {

			}

			@Override public void onScrollChanged(int l, int t, int oldl, int oldt) {

			}
		});
	}

    /**
     * Fetches share data for mId. Errors are ignored, so nextIV keeps the visibility set in
     * initViews, and the click handler's null check stops the dialog from opening.
     */
    private void shareData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("case_id", mId);
        ApiClient.getApi().liveCaseShare(map)
            .subscribe(new Subscriber<BaseResponse<LiveSoundDetails.ListBean>>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                }

                @Override public void onNext(BaseResponse<LiveSoundDetails.ListBean> baseResponse) {
                    // mData is stored before the code check. With code 0, the icon's visibility
                    // follows whether share data exists. Any other code shows the server message
                    // and leaves the icon as it was.
                    mData = baseResponse.getData();
                    if (baseResponse.getCode() == 0) {
                        if(mData.getShare_data() != null) {
                            nextIV.setVisibility(View.VISIBLE);
                        }else {
                            nextIV.setVisibility(View.GONE);
                        }
                    } else {
                        ShowMessage.showToast(mContext, baseResponse.getMsg());
                    }
                }
            });
    }

    /**
     * Copies each received page title into the toolbar title. A null title keeps the previous
     * text.
     */
    public class Title extends WebChromeClient {
		@Override public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (title != null) {
				titleTv.setText(title);
			}
		}
	}

	@OnClick({ R.id.backIV, R.id.backTV, R.id.nextIV })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backIV:
				// The back icon steps back through the WebView's history first and closes the
				// activity only when no earlier page is left.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			case R.id.backTV:
				finish();
				break;
            case R.id.nextIV:
                // share data may not have been loaded yet
                if (mData == null || mData.getShare_data() == null) {
                    break;
                }
                ShareBottomDialog shareDialog = new ShareBottomDialog(mContext,
                    mData.getShare_data().getUrl(), mData.getShare_data().getTitle(), mData.getShare_data().getDesc());
                shareDialog.show();
                break;
		}
	}

	public class MJavascriptInterface {

		private Context context;

		public MJavascriptInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void chapterDetail(String chapterId) {
			ClassDetailActivity.startClassDetailActivity(mContext, chapterId, null, null);
		}

        @JavascriptInterface
        public void play(int case_id) {
            getKnowLedgeList(case_id);
        }

        @JavascriptInterface
        public void stop(int case_id) {
            // The pause is signalled through EventBus as the plain string onPlayerPause, so
            // subscribers must match that exact string.
            EventBus.getDefault().post("onPlayerPause");
        }
    }

    /**
     * Requires a logged-in user and opens the login screen otherwise. The request sends mId with
     * the user's uid. On code 0, the returned LiveArticle is broadcast under the action
     * com.norlabex.btnplay with the extra key rabbdata, for any receiver registered for that
     * action.
     */
    private void getKnowLedgeList(int case_id) {
        if (mSession.getUserLogin() != null) {
            HashMap map = new HashMap();
            map.put("case_id", mId);
            map.put("uid", mSession.getUserLogin().getUid() + "");
            ApiClient.getApi().caseList(map).subscribe(new Subscriber<BaseResponse<LiveArticle>>() {
                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {
                    Log.e("error", "onError: " + e.toString());
                }

                @Override public void onNext(BaseResponse<LiveArticle> liveArticleBaseResponse) {
                    if (liveArticleBaseResponse.getCode() == 0) {
                        LiveArticle data = liveArticleBaseResponse.getData();
                        // Prefixing an empty string turns a null chapter title into the text null,
                        // so the title is never left null.
                        data.setTitle("" + data.getChapter_title());
                        Intent intent = new Intent("com.norlabex.btnplay");
                        intent.putExtra("rabbdata", data);
                        mContext.sendBroadcast(intent);
                    } else {
                        ToastUtil.showToast(mContext, "" + liveArticleBaseResponse.getMsg().toString());
                    }
                }
            });
        } else {
            LoginActivity.startLoginActivity(mContext);
        }
    }

	@Override protected int getLayoutId() {
		return R.layout.activity_case_detail1;
	}

    @Override protected void onResume() {
        super.onResume();
        // On each resume, while logged in, the activity refetches user info and hands the page its
        // huid, so the page learns of a login made on another screen.
        if(mSession.getUserLogin() != null) {
            ApiClient.getApi().userInfo().subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {

                }

                @Override public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                    if(userInfoBaseResponse.getCode() ==0) {
                        // The huid is wrapped in double quotes so it reaches JavaScript as a
                        // string literal. A huid of 42 produces the URL
                        // javascript:loginState("42").
                        String uid = "\"" + userInfoBaseResponse.getData().getHuid() + "\"";
                        webView.loadUrl("javascript:loginState("+uid+")");
                    }
                }
            });
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Asks the page, through its global pause function, to pause whenever the activity leaves
        // the foreground.
        webView.loadUrl("javascript:pause()");
    }
}

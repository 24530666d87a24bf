/*
 * Shows a bottom sheet whose four actions are wired in initViews: share to a WeChat chat, share to
 * Moments, copy the link, or cancel. Both WeChat actions go through shareToWeChat, which builds a
 * webpage message from url, title and desc. Only when that request reaches WeChat does it call
 * countShare, which posts id to hotShare if id is set. Every action closes the sheet except a
 * WeChat share stopped because the client is missing.
 */
package com.norlabex.rabbit.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.network.core.ApiClient;
import com.jianke.ui.window.BaseDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom sheet that shares a page: to a WeChat chat, to WeChat Moments, or by copying its link.
 * With an id (a course or a post), a share that was handed to WeChat is counted on the backend.
 */
public class ShareBottomDialog extends BaseDialog {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private final String url;
    private final String title;
    private final String desc;
    /**
     * Null or empty means a share is not counted; see countShare.
     */
    private final String id;

    public ShareBottomDialog(@NonNull Context context, String url, String title, String desc) {
        this(context, url, title, desc, null);
    }

    public ShareBottomDialog(@NonNull Context context, String url, String title, String desc, String id) {
        super(context);
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.id = id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_bottom;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pins the sheet to the bottom, full width and as tall as its content; with no window, the
        // layout's own defaults stand.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.shareWechatTv).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.shareMomentsTv).setOnClickListener(v -> shareToWeChat(SendMessageToWX.Req.WXSceneTimeline));
        findViewById(R.id.shareCopyLinkTv).setOnClickListener(v -> copyLink());
        findViewById(R.id.shareCancelTv).setOnClickListener(v -> dismiss());
    }

    private void shareToWeChat(int scene) {
        // The client check comes first, so without WeChat installed a toast shows and the sheet
        // stays open.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ShowMessage.showToast(mContext, "您还未安装微信客户端");
            return;
        }
        api.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each share a distinct transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // sendReq only tells whether the request reached WeChat, not whether the user finished
        // sharing, so a share the user then abandons is still counted.
        if (api.sendReq(req)) {
            countShare();
        }
        dismiss();
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no url nothing is copied and no toast shows, but the sheet still closes; a null
        // title becomes an empty clip label.
        if (clipboard != null && url != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(title == null ? "" : title, url));
            ShowMessage.showToast(mContext, "链接已复制");
        }
        dismiss();
    }

    private void countShare() {
        if (id == null || id.length() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The response and any error are both dropped, and nothing waits on the call.
        ApiClient.getApi().hotShare(map).subscribe(response -> {
        }, e -> {
        });
    }
}

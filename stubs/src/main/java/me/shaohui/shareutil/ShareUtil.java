// Replacement of shaohui's ShareUtil (me.shaohui.shareutil) for running here: hands web-page shares to the served WeChat SDK (chat or moments) and reports the outcome to the listener.
package me.shaohui.shareutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {

    /** Platforms: a WeChat chat, or WeChat moments. */
    private static final int PLATFORM_WX = 3;
    private static final int PLATFORM_WX_TIMELINE = 4;
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /** The listener of the share that WeChat has yet to answer. */
    private static ShareListener sPendingListener;

    public static void shareMedia(Context context, int platform, String title, String summary, String targetUrl,
                                  Bitmap thumb, ShareListener listener) {
        // This stub handles only a WeChat chat or WeChat moments and fails every other platform;
        // the library also shares to QQ and Weibo.
        if (platform != PLATFORM_WX && platform != PLATFORM_WX_TIMELINE) {
            listener.shareFailure(new UnsupportedOperationException("platform " + platform + " is not supported"));
            return;
        }
        String appId = ShareManager.CONFIG == null ? null : ShareManager.CONFIG.getWxId();
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            listener.shareFailure(new IllegalStateException("WeChat is not installed"));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = summary;
        if (thumb != null) {
            message.thumbData = thumbBytes(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == PLATFORM_WX ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (api.sendReq(req)) {
            sPendingListener = listener;
        } else {
            listener.shareFailure(new IllegalStateException("WeChat did not take the share"));
        }
    }

    /** Hands WeChat's answer to a share (from the app's wxapi entry activity) to the waiting listener. */
    public static void handleWXResponse(BaseResp resp) {
        ShareListener listener = sPendingListener;
        sPendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.shareSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.shareCancel();
        } else {
            listener.shareFailure(new Exception(resp.errStr == null ? "WeChat error " + resp.errCode : resp.errStr));
        }
    }

    private static byte[] thumbBytes(Bitmap bitmap) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > THUMB_MAX_BYTES && quality > 10);
        return bytes;
    }
}

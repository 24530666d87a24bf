package com.norlabex.rabbit.utils;

import android.content.Context;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;

/**
 * Fetches fresh STS credentials for uploads from the backend into Session before an upload
 * starts.
 */
public class OssAccessIdRefreshUtil {

    private static OssAccessIdRefreshUtil sInstance;
    private final Context mContext;

    private OssAccessIdRefreshUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized OssAccessIdRefreshUtil getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OssAccessIdRefreshUtil(context);
        }
        return sInstance;
    }

    /**
     * Stores the new credentials in Session and then runs the listener on the main thread. When
     * the request fails the listener is not run and a toast says so.
     */
    public void getOssKey(OnOssKeyListener listener) {
        ApiClient.getApi().aliSTS()
                .map(ApiClient::map)
                .subscribe(ossBean -> {
                    Session.getSession().setOssAuth(ossBean);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }, e -> ShowMessage.showToast(mContext, "上传授权获取失败，请稍后重试"));
    }

    public interface OnOssKeyListener {
        void onSuccess();
    }
}

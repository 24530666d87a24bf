// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode) for running here: no search service is reached; a reverse geocode answers its listener, on the main thread, with the point it was asked about.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location);
        mHandler.post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}

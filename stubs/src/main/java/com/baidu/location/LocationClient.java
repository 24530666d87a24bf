// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location) for running here: a location device whose position comes from system properties (rabbit.location.*), with a default in Shenzhen.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fix is read from the system properties rabbit.location.lat, .lng, .country, .province,
 * .city, .district and .street. start() reports it to the listeners; with a scan span of 1000 ms
 * or more the properties are read again each span and a changed fix is reported.
 */
public class LocationClient {

    private static final double DEFAULT_LATITUDE = 22.543099;
    private static final double DEFAULT_LONGITUDE = 114.057868;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private BDLocation mLastReported;

    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            if (!location.sameAs(mLastReported)) {
                mLastReported = location;
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mLastReported = null;
        mHandler.post(mReportTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReportTask);
    }

    private BDLocation readLocation() {
        double latitude = parse(System.getProperty("rabbit.location.lat"), DEFAULT_LATITUDE);
        double longitude = parse(System.getProperty("rabbit.location.lng"), DEFAULT_LONGITUDE);
        String country = System.getProperty("rabbit.location.country", "中国");
        String province = System.getProperty("rabbit.location.province", "广东省");
        String city = System.getProperty("rabbit.location.city", "深圳市");
        String district = System.getProperty("rabbit.location.district", "福田区");
        String street = System.getProperty("rabbit.location.street", "深南大道");
        if (!mOption.isNeedAddress) {
            return new BDLocation(latitude, longitude, null, null, null, null, null, "");
        }
        return new BDLocation(latitude, longitude, country, province, city, district, street,
                country + province + city + district + street);
    }

    private static double parse(String value, double fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

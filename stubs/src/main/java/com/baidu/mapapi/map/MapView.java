// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map) for running here: an empty frame in place of the map renderer; it holds the BaiduMap and shows its info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFEDEAE2;

    private final BaiduMap mBaiduMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
        mBaiduMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mBaiduMap.clear();
    }
}

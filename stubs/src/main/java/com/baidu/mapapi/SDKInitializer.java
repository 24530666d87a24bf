// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi) for running here: there is no map service to start, and the stand-in maps keep coordinates as they are given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}

/*
 * Builds a driving-route deep link for Baidu Maps or Amap and starts that app's activity with it,
 * and tests whether either package is installed. Each open method adds an origin only for a
 * non-zero start, always adds the destination, then passes the URI and package to start. Amap
 * coordinates go through bd09ToGcj02 first; Baidu gets them as they are, tagged bd09ll.
 */
package com.norlabex.rabbit.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.norlabex.rabbit.FRApplication;

/**
 * Hands a route to an installed map app: Baidu Maps or Amap (Gaode). Coordinates are Baidu's
 * (BD-09); Amap gets them converted to GCJ-02. A start of 0,0 means "from where I am".
 */
public class MapUtil {

    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    /**
     * Uses the application context, so no Activity is needed. A null context counts as not
     * installed, and NameNotFoundException means the package is absent.
     */
    private static boolean isInstalled(String packageName) {
        Context context = FRApplication.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        // Either coordinate being non-zero is enough to send an origin. A null name gets a default
        // label in its place.
        if (slat != 0 || slon != 0) {
            uri.append("&origin=latlng:").append(slat).append(",").append(slon)
                    .append("|name:").append(sname == null ? "起点" : sname);
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlon)
                .append("|name:").append(dname == null ? "终点" : dname);
        start(context, uri.toString(), PN_BAIDU_MAP);
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // The caller's own package name is sent as sourceApplication.
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        if (slat != 0 || slon != 0) {
            double[] start = bd09ToGcj02(slat, slon);
            uri.append("&slat=").append(start[0]).append("&slon=").append(start[1])
                    .append("&sname=").append(sname == null ? "" : sname);
        }
        double[] end = bd09ToGcj02(dlat, dlon);
        uri.append("&dlat=").append(end[0]).append("&dlon=").append(end[1])
                .append("&dname=").append(dname == null ? "" : dname)
                .append("&dev=0&t=0");
        start(context, uri.toString(), PN_GAODE_MAP);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Installation is not checked here. If nothing in that package handles the URI, this
        // throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    /**
     * Baidu BD-09 to GCJ-02, as {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // z and theta are the shifted point's radius and angle, each nudged by a small sine or
        // cosine term. The return converts back, with sin giving latitude and cos giving
        // longitude, matching y and x above.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}

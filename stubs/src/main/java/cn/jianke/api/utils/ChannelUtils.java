// Replacement of the jianke utils library's ChannelUtils for running here: reads the channel from the manifest meta-data.
package cn.jianke.api.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /**
     * The "CHANNEL" (or "UMENG_CHANNEL") meta-data of the application, "" when none is set.
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel == null) {
                    channel = info.metaData.get("UMENG_CHANNEL");
                }
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}

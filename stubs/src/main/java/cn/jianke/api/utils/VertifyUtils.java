// Replacement of the jianke utils library's VertifyUtils for running here: checks a mainland mobile number and says why it fails.
package cn.jianke.api.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class VertifyUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit number starting 13-19; otherwise shows a toast and returns false.
     */
    public static boolean vertifyPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ShowMessage.showToast(context, "请输入手机号");
            return false;
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            ShowMessage.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }
}

/*
 * Asks the user to log in by showing an AlertDialog as soon as a ToLogin is built, with blue and
 * black button text.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;

import com.norlabex.rabbit.ui.activity.LoginActivity;

/**
 * Constructing this shows the login prompt immediately over the given activity. Confirming opens
 * LoginActivity.
 */
public class ToLogin {
    private Context context;
    private AlertDialog mAlertDialog;
    /**
     * The context must be able to host a dialog window, because show() is called inside this
     * constructor.
     */
    public ToLogin(Context context) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您目前尚未登录，是否进行登录？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            LoginActivity.startLoginActivity(context);
        });
        // A null listener still closes the dialog on a tap and does nothing else.
        builder.setNegativeButton("取消", null);
        mAlertDialog = builder.create();
        mAlertDialog.show();
        // getButton returns the buttons only after show().
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }


}

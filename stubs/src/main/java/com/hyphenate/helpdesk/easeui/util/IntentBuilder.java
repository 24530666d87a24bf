// Stand-in for the Hyphenate kefu easeui IntentBuilder (com.hyphenate.helpdesk.easeui.util) for running here: builds the Intent that opens the given chat activity, with the chat's settings as extras.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentBuilder {

    public static final String EXTRA_SERVICE_IM_NUMBER = "im_number";
    public static final String EXTRA_SHOW_NICK = "show_nick";
    public static final String EXTRA_TITLE_NAME = "title_name";
    public static final String EXTRA_BUNDLE = "bundle";

    private final Context mContext;
    private Class<?> mTargetClass;
    private String mServiceIMNumber;
    private boolean mShowUserNick;
    private String mTitleName;
    private Bundle mBundle;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        mTargetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        mServiceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        mShowUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = mTargetClass == null ? new Intent() : new Intent(mContext, mTargetClass);
        intent.putExtra(EXTRA_SERVICE_IM_NUMBER, mServiceIMNumber);
        intent.putExtra(EXTRA_SHOW_NICK, mShowUserNick);
        intent.putExtra(EXTRA_TITLE_NAME, mTitleName);
        if (mBundle != null) {
            intent.putExtra(EXTRA_BUNDLE, mBundle);
        }
        return intent;
    }
}

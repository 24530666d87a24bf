// Replacement of Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview) for running here: collects the options of a TimePickerView and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mTimeSelectListener;
    private OnTimeSelectChangeListener mTimeSelectChangeListener;
    private View.OnClickListener mCancelListener;
    private boolean[] mType = new boolean[]{true, true, true, false, false, false};
    private boolean mIsDialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mTimeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mTimeSelectChangeListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mType, mIsDialog, mTimeSelectListener, mTimeSelectChangeListener,
                mCancelListener);
    }
}

// Replacement of Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview) for running here: told the date and time confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

// Replacement of Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview) for running here: told each date and time the wheels turn to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}

package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stands in for Android-PickerView's OnTimeSelectChangeListener: told the date a TimePickerView's
 * wheels show each time one of them settles.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}

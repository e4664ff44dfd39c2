package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stands in for Android-PickerView's OnTimeSelectListener: told the date a TimePickerView
 * confirms.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

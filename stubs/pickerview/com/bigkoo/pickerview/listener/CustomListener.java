package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stands in for Android-PickerView's CustomListener: handed the custom layout a TimePickerView
 * inflated, to wire its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}

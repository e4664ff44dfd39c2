package com.contrarywind.listener;

/**
 * Stands in for Android-PickerView's OnItemSelectedListener: told the index a WheelView
 * settles on after each scroll.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

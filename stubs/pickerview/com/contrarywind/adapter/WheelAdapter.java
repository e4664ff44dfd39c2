package com.contrarywind.adapter;

/**
 * Stands in for Android-PickerView's WheelAdapter: the items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}

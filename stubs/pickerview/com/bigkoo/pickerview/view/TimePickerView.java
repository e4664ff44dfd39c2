package com.bigkoo.pickerview.view;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stands in for Android-PickerView's TimePickerView: wheels for year, month, day, hour, minute and
 * second from the builder's layout, each settled wheel telling the builder's change listener the
 * date they show. The days follow the month and year on the wheels. show() places the picker in
 * the builder's decor view.
 */
public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    /** The first value of each wheel; the day wheel's last value follows the month. */
    private static final int[] FIRST = {START_YEAR, 1, 1, 0, 0, 0};
    private static final int[] LAST = {END_YEAR, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        rootView = new FrameLayout(options.context);
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, true);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        Resources res = options.context.getResources();
        // The ids live in the package of the layout that holds them.
        String pkg = res.getResourcePackageName(options.layoutRes);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = rootView.findViewById(res.getIdentifier(WHEEL_IDS[i], "id", pkg));
            wheels[i] = wheel;
            wheel.setAdapter(new NumberAdapter(FIRST[i], LAST[i]));
            wheel.setLabel(options.labels[i]);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            final int index = i;
            wheel.setOnItemSelectedListener(item -> onWheelSettled(index));
        }
        setDate(Calendar.getInstance());
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
    }

    public void show() {
        if (rootView.getParent() == null && options.decorView != null) {
            options.decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the picker; there is no animation to leave out. */
    public void show(boolean withAnim) {
        show();
    }

    /** Puts the wheels on the given moment. */
    public void setDate(Calendar date) {
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            wheels[i].setCurrentItem(Math.max(0, Math.min(LAST[i], values[i]) - FIRST[i]));
        }
        fitDays();
    }

    /** Whether the back key takes the picker away. */
    public void setKeyBackCancelable(boolean cancelable) {
        rootView.setFocusable(cancelable);
        rootView.setFocusableInTouchMode(cancelable);
        rootView.setOnKeyListener(cancelable ? (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        } : null);
    }

    private void dismiss() {
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private int value(int wheel) {
        return FIRST[wheel] + wheels[wheel].getCurrentItem();
    }

    /** Gives the day wheel as many days as the month on the wheels has. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(value(0), value(1) - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(value(2), days);
        if (wheels[2].getAdapter().getItemsCount() != days) {
            wheels[2].setAdapter(new NumberAdapter(1, days));
        }
        wheels[2].setCurrentItem(day - 1);
    }

    private void onWheelSettled(int wheel) {
        if (wheel < 2) {
            fitDays();
        }
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        return date.getTime();
    }

    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int first;
        private final int last;

        NumberAdapter(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public Integer getItem(int index) {
            return first + index;
        }
    }
}

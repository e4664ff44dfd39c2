package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.time.Duration;

/** Turning a picker's wheel as a user does: a finger drags it, it settles. */
public final class Wheels {

    /** Drags the wheel slowly (no fling) until the item is on the centre line (the pickers show 5 items). */
    public static void turn(WheelView wheel, int item) {
        // Five items show at once, so a 500 px wheel has 100 px per item.
        float itemHeight = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // A drag up moves to later items: from item 2 to item 4 on a 500 px wheel the finger goes
        // from y 250 to y 50.
        float to = y - (item - wheel.getCurrentItem()) * itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move comes a second after the touch, and the last move is at the same point, so the
        // release has almost no speed and the wheel does not fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, to, 0));
        // 400 ms lets the wheel snap onto the nearest item before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(item, wheel.getCurrentItem());
    }

    private Wheels() {
    }
}

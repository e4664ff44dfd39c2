/*
 * Sets a layout when the activity is created and adds helpers that the activity itself never
 * calls: empty counting loops, Date accessors, exception wrappers, a Hello printer and a clock
 * comparison. They read and write no shared state.
 */
package com.fenleto.jcmsht.filler;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class LoopActivity extends Activity {

    public void checkClockOrder() {
        // The second and third clock reads happen separately. For example, with first = 500, reads
        // of 500 and then 501 skip both tests and print the forward-moving message.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void pauseOne() {
        // Ten empty iterations; pauseTwo, pauseThree and pauseFour run the same loop.
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwFailure() {
        // Wrapping the checked Exception lets the method throw without declaring it; the caller
        // gets a RuntimeException with the original as its cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void pauseTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Ends exactly as throwFailure does, with a wrapped Exception carrying the message Failed.
     */
    public void throwAlert() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The base onCreate runs before the layout is inflated, as Android requires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_tpgibg6_activity_iqqgva0);
    }

    public void pauseThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns the instant of the call, not the start of the day, just like getCurrentDate.
     */
    public Date getTodayDate() {
        return new Date();
    }

    public void pauseFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
}

/*
 * Sets one layout in onCreate and otherwise offers independent helpers that print fixed text, run
 * a ten-step empty loop, compare successive wall-clock readings, or wrap a checked exception in an
 * unchecked one. Nothing is stored in fields, so no call depends on another having run, and the
 * activity lifecycle never invokes these helpers itself.
 */
package com.fenleto.jcmsht.filler;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

public class FailureActivity extends Activity {

    /**
     * The loop body is empty, so the method does no work beyond counting i from 0 to 9; pauseTwo
     * and pauseThree are identical.
     */
    public void pauseOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The args parameter is ignored, and sayHelloTwo does the same, so either prints Hello
     * whatever is passed.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The Exception is created and caught inside the same method, so this method always throws.
     * Callers see a RuntimeException whose getCause() is the Exception with message Failed.
     * throwFailureB and throwFailureC behave identically, so the thrown value does not show which
     * one ran.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * super.onCreate must precede setContentView; Android raises an error if the base call is
     * skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_tpgibg6_activity_rfxxwb1);
    }

    public void pauseTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockOrder() {
        // Only a wall clock set back between the first two reads reaches the first branch. Because
        // the equality test takes a further reading, it compares first against a later value than
        // the less-than test did.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockSteady() {
        // Same body as checkClockOrder, so the two methods print the same message under the same
        // clock behaviour.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void pauseThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

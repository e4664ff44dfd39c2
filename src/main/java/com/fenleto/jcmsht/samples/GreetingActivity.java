/*
 * Inflates its layout on creation and carries standalone helpers that print Hello, run empty
 * loops, compare wall-clock readings and return the current Date. Nothing links these helpers to
 * the activity lifecycle, and there are no fields, so they share no state.
 */
package com.fenleto.jcmsht.samples;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class GreetingActivity extends Activity {

    /**
     * super.onCreate runs before setContentView because Android requires the base call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_wrhtnd3_activity_akxqia0);
    }

    /**
     * pauseShortly and pauseAwhile run the same ten-step empty loop. None of them sleeps, so the
     * time spent is not a fixed duration.
     */
    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void checkClockOrder() {
        // The result depends on up to three clock reads. With first = 300, a second read of 301
        // and a third of 301 skip both tests and print the forward-moving message.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call creates a new Date holding the instant of the call.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * All four sayHello methods ignore args and print the same line.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public void pauseShortly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Duplicates checkClockOrder, so it prints the same message under the same clock behaviour.
     */
    public void checkClockSteady() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public void pauseAwhile() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }
}

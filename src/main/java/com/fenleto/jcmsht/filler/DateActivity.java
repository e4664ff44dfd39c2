/*
 * Inflates one layout when the activity is created and otherwise carries standalone helpers that
 * compare clock readings and print the result, return the current time as a Date, run empty loops,
 * print Hello, or end in an unchecked exception. The class has no fields, so the helpers share no
 * state and may be called in any order, before or after onCreate.
 */
package com.fenleto.jcmsht.filler;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class DateActivity extends Activity {

    /**
     * The base onCreate runs first because Android requires it, and the layout is set only after
     * the activity is initialised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_tpgibg6_activity_ajvaoc2);
    }

    public void checkClockOrder() {
        // Each branch condition reads the clock again, so up to three readings are compared. For
        // example, with first = 1000, a second read of 1000 fails the less-than test, a third read
        // of 1001 fails the equality test, and the else message prints.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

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

    /**
     * The args parameter is never read, so any array, including null, gives the same output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date from the instant of the call, so getTodayDate, getNowDate and
     * getSystemDate return the same kind of value.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public Date getTodayDate() {
        return new Date();
    }

    public void pauseOne() {
        // Counts i from 0 to 9 with an empty body, so it returns nothing and changes no state.
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date getNowDate() {
        return new Date();
    }

    public void throwFailure() {
        // The checked Exception is caught at once and rethrown inside a RuntimeException. The
        // method therefore needs no throws clause, and callers receive an unchecked exception
        // whose cause carries the message Failed.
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

    public Date getSystemDate() {
        return new Date();
    }
}

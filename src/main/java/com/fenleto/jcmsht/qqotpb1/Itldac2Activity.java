/*
 * An Android screen that does nothing at startup beyond inflating its layout. Its remaining public
 * methods are independent helpers that print to standard output, compare clock reads, return the
 * current time as a new Date, or throw an unchecked exception. There are no fields, so no call
 * depends on another.
 */
package com.fenleto.jcmsht.qqotpb1;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Itldac2Activity extends Activity {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The saved reading is compared with fresh reads, one per condition. Because currentTimeMillis
     * follows the wall clock, a system time change that sets the clock back can make the first
     * message print.
     */
    public void compareClock() {
        long time1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a new Date from the current time, so two results are separate objects and
     * may differ by a few milliseconds.
     */
    public Date newDate() {
        return new Date();
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDate() {
        return new Date();
    }

    /**
     * Always throws a RuntimeException whose cause is a checked Exception with message Failed.
     */
    public void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date nowDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_qqotpb1_activity_itldac2);
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

/*
 * An Android screen whose startup only inflates its layout. Its public helpers are never called
 * from onCreate and keep no fields. Three of them run the same clock comparison, printing one of
 * three messages. The others print Hello, return a new Date for the current moment, or throw an
 * unchecked exception wrapping a checked one.
 */
package com.fenleto.jcmsht.rkupoj9;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Pbifba0Activity extends Activity {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * If the wall clock is set back between reads, say from 2000 to 1999, the first test sees 1999
     * < 2000 and prints the time-travelling message.
     */
    public void compareClockForward() {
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
     * Each condition reads the clock anew. Reads of 2000, 2001, 2000 fail the first test (2001 <
     * 2000) but pass the second (2000 == 2000), so the equality branch can be taken after a later
     * read.
     */
    public void compareClockBackward() {
        long time1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClockStill() {
        long time1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date nowDate() {
        return new Date();
    }

    /**
     * Always throws; the caller gets a RuntimeException carrying the original Exception with
     * message Failed as its cause.
     */
    public void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls the base lifecycle before inflating the layout, as onCreate overrides must.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_pbifba0);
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

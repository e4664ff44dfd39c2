/*
 * An Android screen whose onCreate inflates its layout and nothing more. The rest are
 * self-contained helpers: three print Hello, three throw an unchecked exception wrapping a checked
 * one, two return the current time as a Date, and one prints a message chosen by comparing clock
 * reads. No state is shared among them.
 */
package com.fenleto.jcmsht.rkupoj9;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Olvcuc2Activity extends Activity {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints Hello like the two methods above; args is not read.
     */
    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Wraps the checked Exception in a RuntimeException and rethrows it, so every call ends with
     * that exception.
     */
    public void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void raiseFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date nowDate() {
        return new Date();
    }

    /**
     * The branch depends on separate reads of the clock. Reads of 1000, 1000, 1000 fail the
     * less-than test and pass the equality test, printing the stood-still message.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base lifecycle first, then this screen's own layout resource is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_olvcuc2);
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

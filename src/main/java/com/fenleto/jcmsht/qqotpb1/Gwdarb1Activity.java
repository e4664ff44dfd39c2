/*
 * An Android screen whose onCreate only calls the base lifecycle and inflates its own layout. The
 * other public methods are standalone helpers that onCreate never calls. They print fixed text to
 * standard output, compare repeated reads of the system clock, return a fresh Date, or throw an
 * unchecked exception. The class has no fields, so these methods share no state and may be called
 * in any order.
 */
package com.fenleto.jcmsht.qqotpb1;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Gwdarb1Activity extends Activity {

    /**
     * Prints Hello to standard output; the args array is never read, so any array or null is
     * accepted.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one clock reading, then each condition takes its own new reading. The equality test
     * therefore looks at a later read than the first test did: reads of 1000, 1000, 1001 fail both
     * checks and print the forward message.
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
     * Always throws: the checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause, and getCause returns the inner exception
     * with message Failed.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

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

    public void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the base lifecycle first, as Android requires of onCreate overrides, then inflates
        // this screen's layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_qqotpb1_activity_gwdarb1);
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

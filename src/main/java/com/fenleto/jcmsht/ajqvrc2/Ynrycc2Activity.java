package com.fenleto.jcmsht.ajqvrc2;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Ynrycc2Activity extends Activity {

    /**
     * Ignores its arguments and only prints to standard output.
     */
    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    public void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date createDate() {
        return new Date();
    }

    public static void printHelloAgain(String args[]) {
        System.out.println("Hello");
    }

    /**
     * The result hinges on whether the later clock reads fall within the same millisecond as the
     * first.
     */
    public void checkClockDirection() {
        long testStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same check as checkClockDirection, run independently, so the two may print different lines.
     */
    public void checkClockDirectionAgain() {
        long testStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally; the checked exception is rethrown wrapped as a RuntimeException.
     */
    public void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date createNow() {
        return new Date();
    }

    public void loopTenTimes() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The loop has no body, so calling this has no effect.
     */
    public void loopTenTimesAgain() {
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource is specific to this activity.
        setContentView(R.layout.jcm_com_fenleto_jcmsht_ajqvrc2_activity_ynrycc2);
    }
}

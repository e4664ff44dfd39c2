/*
 * An Android screen that inflates its layout on creation. Its helpers keep no state: three print
 * Hello, five return a new Date for the current moment, one throws a wrapped exception, and one
 * compares clock reads to pick a printed message.
 */
package com.fenleto.jcmsht.rkupoj9;

import android.app.Activity;
import android.os.Bundle;

import com.fenleto.jcmsht.R;

import java.util.Date;

public class Qtihwb1Activity extends Activity {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each Date method here builds a new object from the current time, so results are never the
     * same instance.
     */
    public Date currentDate() {
        return new Date();
    }

    public Date nowDate() {
        return new Date();
    }

    public Date createDate() {
        return new Date();
    }

    public Date stampDate() {
        return new Date();
    }

    /**
     * Catches its own checked Exception and rethrows it wrapped, so every call ends in a
     * RuntimeException.
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date latestDate() {
        return new Date();
    }

    /**
     * Reads the clock once, then once more per condition tested. Equal first and second reads
     * print the stood-still message.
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
        // Base lifecycle first, then the layout for this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jcm_com_fenleto_jcmsht_rkupoj9_activity_qtihwb1);
    }
}

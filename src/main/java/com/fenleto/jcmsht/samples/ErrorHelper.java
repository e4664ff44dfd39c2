/*
 * A stateless helper whose methods return new Date objects for the current instant, run an empty
 * loop, print Hello, or throw an unchecked exception that wraps a checked one.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class ErrorHelper {

    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public void throwFailureA() {
        // Each throwFailure variant ends the same way, with a RuntimeException whose cause is an
        // Exception with the message Failed. Callers cannot tell them apart by the thrown value.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * getTodayDate, getSystemDate and getNowDate all behave like getCurrentDate: each returns a
     * new Date for the moment of the call.
     */
    public Date getTodayDate() {
        return new Date();
    }

    public void throwFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getSystemDate() {
        return new Date();
    }

    public Date getNowDate() {
        return new Date();
    }

    /**
     * Ten empty iterations with no result and no side effect.
     */
    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

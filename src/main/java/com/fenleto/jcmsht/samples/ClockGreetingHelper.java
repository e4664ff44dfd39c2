/*
 * A plain helper with no Android dependency and no fields. Its instance methods compare clock
 * readings, return the current Date, loop or throw, and its static methods print Hello. Because
 * instances carry no state, any instance behaves the same as any other.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class ClockGreetingHelper {

    public void checkClockOrder() {
        // Up to three separate reads are compared. For example, with first = 2000, a second read
        // of 2000 and a third of 2000 reach the equality branch and print that time stood still.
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
     * All four sayHello variants print the same line and never touch args, so passing null is
     * harmless.
     */
    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date is built on every call, so two calls a moment apart can return different values.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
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

    public void throwFailure() {
        // The method always throws. The checked Exception is wrapped so that no throws clause is
        // needed, and the message Failed survives as the cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Both pause methods count to ten with no body and no sleep, so they take no set amount of
     * time.
     */
    public void pauseOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }
}

/*
 * A stateless helper whose three clock checks each compare a first wall-clock reading with later
 * ones and print the outcome, alongside static Hello printers, a current-Date accessor and empty
 * loops. No fields exist, so calls are independent.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class TimeGreetingHelper {

    public void checkClockOrder() {
        // Because the two tests use separate reads, a clock that advances between them can skip
        // both. For example, first = 90, then 90, then 91, prints the else message.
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
     * The parameter is never used by any sayHello variant.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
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

    /**
     * A new Date is made on every call from the current instant.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * pauseOne, pauseTwo and pauseThree each loop ten times with no body.
     */
    public void pauseOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Identical to checkClockOrder and checkClockSteady, so all three print the same output when
     * the clock behaves the same.
     */
    public void checkClockMonotonic() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void pauseTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public void pauseThree() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

/*
 * Groups unrelated stateless helpers: Hello printers that ignore their argument, exception
 * wrappers that always throw, a current-Date accessor, an empty loop, and three clock checks. Each
 * clock check reads the wall clock several times and prints which of three cases it saw. No fields
 * exist, so the methods can run in any order and on any instance.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class ExceptionLoopHelper {

    /**
     * args is never read; sayHelloTwo is identical.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public void throwFailureA() {
        // Catching and rewrapping turns the checked Exception into a RuntimeException, so the
        // method compiles without a throws clause. The same applies to throwFailureB and
        // throwFailureC.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for the current instant on each call.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockOrder() {
        // The comparisons use fresh readings rather than one stored value. For example, with first
        // = 7000, a second read of 7001 fails the less-than test, and a third read of 7002 fails
        // equality, so the else line prints. A wall clock set back between reads is the only way
        // to print the first message.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    /**
     * Counts from 0 to 9 with an empty body, so it returns nothing and changes no state.
     */
    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same body as checkClockOrder; checkClockMonotonic below is identical as well, so the three
     * print the same output when the clock behaves the same.
     */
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
}

/*
 * A stateless helper with two Hello printers, a current-Date accessor, five identical empty loops
 * and two identical clock checks. The clock checks print one of three messages depending on
 * successive wall-clock readings.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class LoopHelper {

    /**
     * args is ignored here and in sayHelloTwo.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Counts i from 0 to 9 with an empty body; pauseTwo through pauseFive do exactly the same.
     */
    public void pauseOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void checkClockOrder() {
        // Every condition re-reads the clock. With first = 42, a second read of 42 and a third of
        // 43 print the forward-moving message, not the equality one.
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

    /**
     * Same body as checkClockOrder.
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

    public void pauseThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseFive() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

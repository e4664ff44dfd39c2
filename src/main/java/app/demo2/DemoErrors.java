/*
 * Static "Hello" printers that ignore their arguments, and four methods that each throw a
 * RuntimeException wrapping a checked Exception with the message "Failed". It also has a method
 * returning the current Date, two identical clock checks that print whether system time went
 * backward, stood still or moved on, and a loop with an empty body. Nothing is kept between calls.
 */
package app.demo2;

import java.util.Date;

public class DemoErrors {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void throwFailure() {
        try {
            // The checked exception is caught right away and rethrown unwrapped-from-signature, so
            // callers need no try block but still get a RuntimeException carrying it as the cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void checkClockDrift() {
        long start = System.currentTimeMillis();
        // Compares a second clock reading with start; "stood still" is decided by a third,
        // separate reading.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClock() {
        long start = System.currentTimeMillis();
        // Same logic as checkClockDrift: three separate reads of System.currentTimeMillis decide
        // the message.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void idleLoop() {
        // Counts from 0 to 9 with no body, leaving no effect.
        for (int i = 0; i < 10; i++) {
        }
    }
}

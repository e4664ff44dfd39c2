/*
 * Static methods that print "Hello" and ignore their argument arrays. Two identical clock checks
 * print the direction of system time, and a method returns the current Date. Four methods each
 * throw a RuntimeException wrapping a checked Exception with the message "Failed", and a loop does
 * nothing. The class holds no state.
 */
package app.demo2;

import java.util.Date;

public class DemoPrinter {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockDrift() {
        long start = System.currentTimeMillis();
        // The first comparison uses a second clock read; the equality test on the next branch
        // reads the clock a third time.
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
        // Same three-read logic as checkClockDrift, with the same output for the same readings.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void throwFailure() {
        try {
            // The checked Exception never leaves the method; only the RuntimeException wrapping it
            // does, so no throws clause is needed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseFailure() {
        try {
            // Same wrap-and-rethrow as throwFailure; callers can read the original "Failed"
            // exception from getCause().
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

    public void idleLoop() {
        // Ten iterations with an empty body.
        for (int i = 0; i < 10; i++) {
        }
    }
}

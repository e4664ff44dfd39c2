/*
 * Static methods that print "Hello" and ignore their argument array, and instance methods that
 * each return a new Date for the current moment. There is also a method that throws an unchecked
 * wrapper around a checked exception, a clock check that prints which way the system time moved,
 * and a loop with an empty body. No fields are shared between these methods.
 */
package app.demo2;

import java.util.Date;

public class DemoDates {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

    public Date createDate() {
        return new Date();
    }

    public Date newDate() {
        return new Date();
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping lets the method omit a throws clause; the caller receives a
            // RuntimeException whose cause has the message "Failed".
            throw new RuntimeException(e);
        }
    }

    public void checkClockDrift() {
        long start = System.currentTimeMillis();
        // Each branch test reads the clock again. With start 1000 and a second read of 1000, the
        // first test fails; a third read of 1001 then prints the "moving forward" line.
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
        // The body is empty, so the ten iterations have no effect.
        for (int i = 0; i < 10; i++) {
        }
    }

}

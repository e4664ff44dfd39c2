/*
 * Static "Hello" printers that ignore their arguments, and four identical clock checks that print
 * whether system time went backward, stayed equal or moved on. It also has a method that throws a
 * RuntimeException wrapping a checked Exception, and an empty ten-step loop. The methods share no
 * fields, and each one's output depends only on the clock readings it takes itself.
 */
package app.demo2;

public class DemoTimer {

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

    public void checkClockDrift() {
        long start = System.currentTimeMillis();
        // The backward test uses the second of three reads. System.currentTimeMillis follows the
        // wall clock, so a clock adjustment between two reads can make this true.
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
        // Same three-read comparison as checkClockDrift.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTimeFlow() {
        long start = System.currentTimeMillis();
        // Same logic again; the printed line depends on when each of the three reads happens.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void reportTimeDirection() {
        long start = System.currentTimeMillis();
        // With start 1200 and a second read of 1199, the clock went back and "Time travelling"
        // prints without a third read.
        boolean clockMovingBackward = System.currentTimeMillis() < start;
        if (clockMovingBackward) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure() {
        try {
            // The wrap means a caller sees only an unchecked exception, with the original as its
            // cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void idleLoop() {
        // The loop body is empty, so nothing observable happens.
        for (int i = 0; i < 10; i++) {
        }
    }

}

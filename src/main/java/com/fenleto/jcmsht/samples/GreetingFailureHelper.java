/*
 * A stateless helper that prints Hello from four static methods, returns the current time from two
 * Date accessors, compares wall-clock readings, and throws wrapped exceptions from three methods.
 * No method touches shared state.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class GreetingFailureHelper {

    /**
     * The argument is unused, so any array or null prints the same Hello.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockOrder() {
        // A fresh clock reading is taken for each test. With first = 10 and later reads of 10 and
        // 10, the equality branch prints that time stood still.
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * getTodayDate below returns the same kind of value: the instant of the call, not midnight.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The Exception is caught where it is thrown, so the method always throws a RuntimeException
     * carrying it as the cause.
     */
    public void throwFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same behaviour as throwFailureA, and throwFailureC repeats it again.
     */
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

    public Date getTodayDate() {
        return new Date();
    }
}

/*
 * A stateless helper combining static Hello printers, methods that always throw an unchecked
 * wrapper around a checked Exception, a current-Date accessor and empty counting loops. The
 * methods share no fields, so their order of use does not matter.
 */
package com.fenleto.jcmsht.samples;

import java.util.Date;

public class GreetingHelper {

    /**
     * args is never read by any of the four sayHello methods.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wrapping means callers need no catch for a checked type; the cause keeps the message Failed.
     * throwFailureB and throwFailureC are identical.
     */
    public void throwFailureA() {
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
     * Returns a new Date for the moment of the call.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    public void throwFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public void throwFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Ten empty iterations, as in pauseTwo, with no result.
     */
    public void pauseOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }
}

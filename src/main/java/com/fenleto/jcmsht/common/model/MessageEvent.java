/*
 * Wraps a single message string, set by the constructor and publicly writable afterwards.
 */
package com.fenleto.jcmsht.common.model;

public class MessageEvent {

    public String message;

    public MessageEvent(String message){
        this.message = message;
    }
}

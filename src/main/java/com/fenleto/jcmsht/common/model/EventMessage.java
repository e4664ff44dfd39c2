/*
 * Pairs a type string with a message string; both fields are public and set by the constructor.
 */
package com.fenleto.jcmsht.common.model;

public class EventMessage {


    public String type;
    public String message;

    public EventMessage(String type,String message){
        this.type = type;
        this.message = message;
    }
}

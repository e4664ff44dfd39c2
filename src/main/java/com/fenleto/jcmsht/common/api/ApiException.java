package com.fenleto.jcmsht.common.api;

/**
 * An error reply: type is the server's code (e.g. "402": the phone has no account), the message
 * its msg.
 */
public class ApiException extends RuntimeException {
    /**
     * Holds the reply's code as sent, which may be null when the reply has none.
     */
    public String type;

    public ApiException(String type, String message) {
        super(message);
        this.type = type;
    }
}

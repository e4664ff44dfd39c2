package com.fenleto.jcmsht.common.api;

/**
 * The server's reply: {"code": "200", "msg": "...", "data": ...}. Any other code is an error, with
 * msg saying why.
 */
public class HttpResult<T> {
    public static final String SUCCESS = "200";

    public String code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // The constant comes first, so a null code gives false rather than an exception.
        return SUCCESS.equals(code);
    }
}

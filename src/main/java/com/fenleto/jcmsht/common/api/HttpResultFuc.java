package com.fenleto.jcmsht.common.api;

import io.reactivex.functions.Function;

/**
 * Unwraps a reply: its data on success, else an ApiException with the reply's code and msg.
 */
public class HttpResultFuc<T> implements Function<HttpResult<T>, T> {
    @Override
    public T apply(HttpResult<T> result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.code, result.msg);
        }
        // In RxJava 2 a null return from a map function becomes a NullPointerException, so a
        // success reply without data ends in onError.
        return result.data;
    }
}

package com.fenleto.jcmsht.common.api.callback;

/**
 * Told when a request has succeeded, with its result.
 */
public interface IBaseCallback2<T> {
    /**
     * As IBaseCallback, but success brings a result of type T.
     */
    void onSucceed(T result);
}

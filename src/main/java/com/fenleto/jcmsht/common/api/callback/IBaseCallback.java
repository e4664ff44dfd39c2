package com.fenleto.jcmsht.common.api.callback;

/**
 * Told when a request has succeeded.
 */
public interface IBaseCallback {
    /**
     * Carries no result; IBaseCallback2 is the form that hands one over.
     */
    void onSucceed();
}

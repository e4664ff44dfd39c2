package com.fenleto.jcmsht.common.api;

import f.a.b0;

import retrofit2.http.POST;

/**
 * Calls that need no session-specific body.
 */
public interface ServerApi_normal {

    /**
     * Returns the agreement list, untyped.
     */
    @POST("app/agreement/getAgreementList")
    b0<HttpResult<Object>> getAgreementList();
}

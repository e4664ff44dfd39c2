/*
 * Declares one parameterless POST that fetches the agreement list untyped.
 */
package com.fenleto.jcmsht.common.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ServerApi_normal {

    @POST("app/agreement/getAgreementList")
    Observable<HttpResult<Object>> getAgreementList();
}

/*
 * Declares the logout call: a POST with no parameters and an untyped result.
 */
package com.fenleto.jcmsht.common.api;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ServerAPI_user {
    @POST("app/logout")
    Observable<HttpResult<Object>> logout();
}

/*
 * Declares password and code login calls; both post the same BodyLoginWrapper and return an
 * untyped result.
 */
package com.fenleto.jcmsht.common.api;

import com.fenleto.jcmsht.tabmine.login.model.body.BodyLoginWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerApi_login {
    @POST("app/loginByPassWord")
    Observable<HttpResult<Object>> login(@Body BodyLoginWrapper body);
    @POST("app/loginByCode")
    Observable<HttpResult<Object>> loginSms(@Body BodyLoginWrapper body);

}

package com.fenleto.jcmsht.common.api;

import com.fenleto.jcmsht.tabmine.login.model.body.BodyLoginWrapper;

import f.a.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both login styles post the same wrapper body type.
 */
public interface ServerApi_login {
    @POST("app/loginByPassWord")
    b0<HttpResult<Object>> login(@Body BodyLoginWrapper body);
    /**
     * Logs in with an SMS code instead of a password.
     */
    @POST("app/loginByCode")
    b0<HttpResult<Object>> loginSms(@Body BodyLoginWrapper body);

}

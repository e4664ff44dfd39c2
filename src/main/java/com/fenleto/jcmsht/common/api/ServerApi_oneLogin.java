package com.fenleto.jcmsht.common.api;

import com.fenleto.jcmsht.tabmine.login.model.body.BodyLoginWrapper;

import f.a.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Quick login has no app/ prefix, unlike the other login calls.
 */
public interface ServerApi_oneLogin {
    @POST("quickLogin")
    b0<HttpResult<Object>> oneLogin(@Body BodyLoginWrapper body);

}

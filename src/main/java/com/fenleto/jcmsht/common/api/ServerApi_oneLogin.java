/*
 * Declares a quick-login POST sending BodyLoginWrapper; its path lacks the "app/" prefix other
 * calls use.
 */
package com.fenleto.jcmsht.common.api;

import com.fenleto.jcmsht.tabmine.login.model.body.BodyLoginWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerApi_oneLogin {
    @POST("quickLogin")
    Observable<HttpResult<Object>> oneLogin(@Body BodyLoginWrapper body);

}

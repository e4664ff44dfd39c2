/*
 * Bundles a caller's Context with the RequestClient instance obtained at construction, so both can
 * be handed on as one object.
 */
package app.base.fragment;

import android.content.Context;

import com.fenleto.jcmsht.common.api.RequestClient;

/**
 * 请求上下文
 */

public class RequestContext {
    public Context context;
    public RequestClient requestClient;

    public RequestContext(Context context) {
        this.context = context;
        requestClient = RequestClient.getInstance();
    }
}

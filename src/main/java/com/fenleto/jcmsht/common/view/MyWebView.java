/*
 * A WebView whose constructors all route the context through wrapContext. Below API 23 that
 * substitutes a configuration context built from a fresh Configuration; from API 23 on, the given
 * context is passed through unchanged.
 */
package com.fenleto.jcmsht.common.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView( Context context) {
        super(wrapContext(context));

    }

    public static Context wrapContext(Context context){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Context c = context.createConfigurationContext(new Configuration());
            return c;
        }else{
            return context;
        }
    }




    public MyWebView( Context context,  AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public MyWebView( Context context,  AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }


}

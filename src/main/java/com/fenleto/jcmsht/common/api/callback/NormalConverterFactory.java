package com.fenleto.jcmsht.common.api.callback;

import com.alibaba.fastjson.JSON;
import com.fenleto.jcmsht.common.api.HttpResult;

import java.lang.reflect.Type;

/**
 * Replies read without a data type: the data stays as parsed JSON (a JSONObject for an object),
 * whose toString is its JSON text.
 */
public class NormalConverterFactory extends FastJsonConverterFactory {

    public static NormalConverterFactory create() {
        return new NormalConverterFactory();
    }

    @Override
    protected Object parse(String json, Type type) {
        // The declared data type is ignored, so callers read data through its text, as
        // HomeFragment does with JSONObject(t.toString()).
        return JSON.parseObject(json, HttpResult.class);
    }
}

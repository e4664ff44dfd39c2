package com.fenleto.jcmsht.common.api.callback;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Bodies go out as JSON; replies are read with fastjson into the type the call declares
 * (HttpResult of its data type).
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * Turns a reply's text into the declared type.
     */
    protected Object parse(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                // The whole reply is read as text, and the finally closes the body even when
                // parsing throws.
                return parse(body.string(), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every request body, whatever its declared type, is sent as fastjson's UTF-8 JSON bytes.
        return value -> RequestBody.create(JSON.toJSONBytes(value), JSON_TYPE);
    }
}

package com.fenleto.jcmsht.common.api.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.api.HttpResult;

import java.lang.reflect.Type;

/**
 * Login replies carry the encrypted answer and its signature side by side:
 * {"code", "msg", "data": "RSA text", "sign": "signature"}. The result's data is {"data", "sign"},
 * which the login presenters decrypt and verify.
 */
public class LoginConverterFactory extends FastJsonConverterFactory {

    public static LoginConverterFactory create() {
        return new LoginConverterFactory();
    }

    @Override
    protected Object parse(String json, Type type) {
        // The declared type is not used: every login reply becomes an HttpResult whose data is a
        // JSONObject.
        JSONObject reply = JSON.parseObject(json);
        HttpResult<Object> result = new HttpResult<>();
        result.code = reply.getString("code");
        result.msg = reply.getString("msg");
        JSONObject data = new JSONObject();
        // Values are copied as parsed; a missing data or sign key leaves null under that key.
        data.put("data", reply.get("data"));
        data.put("sign", reply.get("sign"));
        result.data = data;
        return result;
    }
}

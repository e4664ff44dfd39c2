/*
 * Pairs a data string with a sign string, both serialized by fastjson under the keys data and
 * sign.
 */
package com.fenleto.jcmsht.tabmine.login.model.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BodyLoginWrapper implements Serializable {
    /**
     * Both values are stored exactly as passed; the class does no checking.
     */
    public BodyLoginWrapper(String data, String sign) {
        this.data = data;
        this.sign = sign;
    }

    @JSONField(name = "data")
    public String data;
    @JSONField(name = "sign")
    public String sign;
}

/*
 * Request body that carries only a bucketCode.
 */
package com.fenleto.jcmsht.tabmain.model.body;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 七牛参数
 */
public class BodyQiNiu {
    /**
     * Pins the fastjson key to bucketCode even if the field is renamed.
     */
    @JSONField(name = "bucketCode")
    public int bucketCode;

    public BodyQiNiu(int bucketCode) {
        this.bucketCode = bucketCode;
    }

}

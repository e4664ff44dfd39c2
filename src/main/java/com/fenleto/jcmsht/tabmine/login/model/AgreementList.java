/*
 * Serializable bundle of seven URL strings, one for each agreement or authorization document, so
 * the whole set can be passed as one object.
 */
package com.fenleto.jcmsht.tabmine.login.model;

import java.io.Serializable;

public class AgreementList implements Serializable {
    /**
     * 隐私协议
     */
    public String privateUrl;
    /**
     * 注册协议
     */
    public String registUrl;
    /**
     * 企业信用代码证书
     */
    public String enterpriseCertiUrl;
    /**
     * 微信&支付宝商户号和名称授权
     */
    public String merchantNameUrl;
    /**
     * 支付宝预授权
     */
    public String prepayUrl;
    /**
     * 微信&支付宝关注授权
     */
    public String billAttentionUrl;
    /**
     * 对公绑卡授权
     */
    public String bindCardUrl;
}

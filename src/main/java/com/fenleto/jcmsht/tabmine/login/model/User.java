/*
 * A serializable user record made of public fields that callers read and assign directly. There
 * are no constructors or methods beyond those Object provides, so unset String fields stay null.
 */
package com.fenleto.jcmsht.tabmine.login.model;

import java.io.Serializable;

public class User implements Serializable {
    public String userId;
    public String userName;
    public String mobile;//手机
    public String remark;//备注
    public String idCard;//身份证号
    public String createTime;//创建时间
    public String updateTime;//更新时间
    public String registerCode;//注册码
    public String salt;//盐
    public String idCardStartDate;//身份证开始时
    public String idCardEndDate;//身份证结束时
    /**
     * status is the only numeric field; it is 0 when never assigned, while every String field
     * defaults to null.
     */
    public int status;//用户/商户状态
    public String avatar;//用户头像
    public String id;
    public String avatarName;//头像
    public String editFlg;
    public String idCardFull;
    public String idCardFrontUrl;
    public String idCardOppositeUrl;
    public String delFlg;//删除标志
    public String loginCount;
    public String encryptKey;//加密key
    public String lastLoginTime;//最后一次登录时间
    public String faceAuthFlg;
    public String idCardFrontUrlPath;
    public String idCardOppositeUrlPath;
    public String creditCardAuth;
    public String userToken;
    public String userVersion;
}

/*
 * An SMS-login request body with the same shape as BodyLogin, carrying an smsCode in place of the
 * password. fastjson writes each public field under the name in its @JSONField. The constructor
 * assigns all eight fields, and toString renders them on one line.
 */
package com.fenleto.jcmsht.tabmine.login.model.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BodySmsLogin implements Serializable{

    /**
     * mobile : (手机号)
     * equipmentName: （用户使用设备名称）
     * equipmentId ： （用户设备渠道）
     * equipmentType： android(用户设备类型android/ios)
     * deviceToken : （用户推送绑定）
     */
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "equipmentName")
    public String equipmentName;
    @JSONField(name = "equipmentId")
    public String equipmentId;
    @JSONField(name = "equipmentType")
    public String equipmentType;
    @JSONField(name = "operationType")
    public  String operationType;
    @JSONField(name = "deviceToken")
    public String deviceToken;
    /**
     * The JSON key is smsCode, fixed by the annotation whatever the field is called.
     */
    @JSONField(name = "smsCode")
    public String smsCode;
    @JSONField(name = "userVersion")
    public String userVersion;

    /**
     * The eight String parameters are positional and are assigned in the order they are declared,
     * with smsCode seventh and userVersion last.
     */
    public BodySmsLogin(String mobile, String equipmentName, String equipmentId, String equipmentType, String operationType, String deviceToken, String smsCode, String userVersion) {
        this.mobile = mobile;
        this.equipmentName = equipmentName;
        this.equipmentId = equipmentId;
        this.equipmentType = equipmentType;
        this.operationType = operationType;
        this.deviceToken = deviceToken;
        this.smsCode = smsCode;
        this.userVersion = userVersion;
    }
    /**
     * Uses the same prefix and field layout as BodyLogin's toString, so both classes produce
     * identically shaped strings, and a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "BodyLogin{" +
                "" +
                "mobile='" + mobile + '\'' +
                ", userVersion='" + userVersion + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", equipmentName='" + equipmentName + '\'' +
                ", equipmentType='" + equipmentType + '\'' +
                ", password='" + smsCode + '\'' +
                '}';
    }
}

/*
 * A login request body whose eight public String fields fastjson serializes under the names given
 * in each @JSONField. Because those names are explicit, renaming a Java field leaves the JSON key
 * unchanged. The constructor fills every field, and toString joins them into one line of text.
 */
package com.fenleto.jcmsht.tabmine.login.model.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BodyLogin implements Serializable{

    /**
     * mobile : (手机号)
     * equipmentName: （用户使用设备名称）
     * equipmentId ： （用户设备渠道）
     * equipmentType： android(用户设备类型android/ios)
     * deviceToken : （用户推送绑定）
     * password : （登陆密码）
     */
    @JSONField(name = "mobile")
    public String mobile;
    /**
     * The explicit name fixes the JSON key even if the field is renamed; the same holds for each
     * annotated field below.
     */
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
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "userVersion")
    public String userVersion;

    /**
     * All eight parameters are Strings taken by position, so swapped arguments still compile.
     * Callers must pass them in the order mobile, equipmentName, equipmentId, equipmentType,
     * operationType, deviceToken, password, userVersion.
     */
    public BodyLogin(String mobile, String equipmentName, String equipmentId, String equipmentType, String operationType, String deviceToken, String password, String userVersion) {
        this.mobile = mobile;
        this.equipmentName = equipmentName;
        this.equipmentId = equipmentId;
        this.equipmentType = equipmentType;
        this.operationType = operationType;
        this.deviceToken = deviceToken;
        this.password = password;
        this.userVersion = userVersion;
    }
    /**
     * String concatenation prints a null field as the text null. The order of fields in the output
     * differs from the order in which they are declared.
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
                ", password='" + password + '\'' +
                '}';
    }
}

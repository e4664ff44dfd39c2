/*
 * Plain holder of seven public String fields describing an app update: operation type, update and
 * force-update flags, download address, description and versions.
 */
package com.fenleto.jcmsht.common.model;

public class AppInfo {

    /**
     * 操作类型
     */
    public String operationType;

    /**
     * 是否需要更新
     */
    public String isUpdate;

    /**
     * 是否强制更新
     */
    public String forceUpdate;

    /**
     * 下载地址
     */
    public String downUrl;

    public String updateDescription;

    public String newVersion;

    public String minVersion;
}

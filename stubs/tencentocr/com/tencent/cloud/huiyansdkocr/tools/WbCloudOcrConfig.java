// Stands in for the Tencent Cloud Huiyan OCR SDK's settings (see WbCloudOcrSDK).
package com.tencent.cloud.huiyansdkocr.tools;

public class WbCloudOcrConfig {
    private static final WbCloudOcrConfig INSTANCE = new WbCloudOcrConfig();
    private boolean retCrop;

    public static WbCloudOcrConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the result gives the cropped card picture's path. */
    public void setRetCrop(boolean retCrop) {
        this.retCrop = retCrop;
    }

    public boolean isRetCrop() {
        return retCrop;
    }
}

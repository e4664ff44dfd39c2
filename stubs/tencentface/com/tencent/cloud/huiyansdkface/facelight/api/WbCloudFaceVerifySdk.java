// Stands in for the Tencent Cloud Huiyan face verification SDK (WbCloudFaceVerifySdk, shipped only
// as a local AAR): the camera, liveness and cloud comparison are not rebuilt. The check "runs" at
// once: it reports a finished, passed check, or the result a test has set in nextResult.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    /** What the next check reports; null: a passed check. A test sets a failure here. */
    public static WbFaceVerifyResult nextResult;

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** Takes the Bundle's "inputData"; logs in when it names a face id, order, nonce and sign. */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.faceId) || TextUtils.isEmpty(input.orderNo)
                || TextUtils.isEmpty(input.nonce) || TextUtils.isEmpty(input.sign)) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setReason("inputData is incomplete");
            listener.onLoginFailed(error);
            return;
        }
        inputData = input;
        listener.onLoginSuccess();
    }

    /** The check, finished: the result carries the order and sign it was started with. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        WbFaceVerifyResult result = nextResult;
        nextResult = null;
        if (result == null) {
            result = new WbFaceVerifyResult();
            result.setSuccess(true);
            result.setLiveRate("100");
            result.setSimilarity("100");
        }
        result.setOrderNo(inputData.orderNo);
        result.setSign(inputData.sign);
        listener.onFinish(result);
    }

    public void release() {
        inputData = null;
    }

    /** What a check is started with. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String openApiAppId, String openApiAppVersion,
                         String nonce, String userId, String sign, FaceVerifyStatus.Mode verifyMode,
                         String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}

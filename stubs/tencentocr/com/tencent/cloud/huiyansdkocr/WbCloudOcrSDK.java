// Stands in for the Tencent Cloud Huiyan OCR SDK (WbCloudOcrSDK, shipped only as a local AAR): the
// camera capture and the cloud recognition are not rebuilt. Its capture screen lets the user pick
// the card's picture instead, and the result carries that picture with no recognised text, for the
// user to type.
package com.tencent.cloud.huiyansdkocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfBank;
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig;
import com.tencent.cloud.huiyansdkocr.ui.CaptureActivity;

import java.io.Serializable;

public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private WBOCRTYPEMODE mode;
    private InputData inputData;
    private IDCardScanResultListener resultListener;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** Takes the Bundle's "inputData"; logs in when it names an order, user, nonce and sign. */
    public void init(Context context, WBOCRTYPEMODE mode, Bundle data, OcrLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.orderNo) || TextUtils.isEmpty(input.openApiUserId)
                || TextUtils.isEmpty(input.openApiNonce) || TextUtils.isEmpty(input.openApiSign)) {
            listener.onLoginFailed("-1", "inputData is incomplete");
            return;
        }
        this.mode = mode;
        this.inputData = input;
        listener.onLoginSuccess();
    }

    /** Opens the capture screen; its picture comes back to the listener. */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener) {
        resultListener = listener;
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    /**
     * The capture screen's end: the picture's file, or null when none was taken. The picture is the
     * side's full and (with WbCloudOcrConfig's retCrop) cropped image.
     */
    public void onCaptured(String picture) {
        IDCardScanResultListener listener = resultListener;
        resultListener = null;
        if (picture == null) {
            listener.onFinish("-1", "cancelled", null);
            return;
        }
        boolean crop = WbCloudOcrConfig.getInstance().isRetCrop();
        Parcelable result;
        if (mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide) {
            ResultOfBank bank = new ResultOfBank();
            bank.bankcardFullPhotoSrc = crop ? picture : null;
            result = bank;
        } else {
            EXIDCardResult card = new EXIDCardResult();
            card.orderNo = inputData.orderNo;
            card.sign = inputData.openApiSign;
            if (mode == WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                card.backFullImageSrc = picture;
                card.backCropSrc = crop ? picture : null;
            } else {
                card.frontFullImageSrc = picture;
                card.frontCropSrc = crop ? picture : null;
            }
            result = card;
        }
        listener.onFinish("0", "success", result);
    }

    /** Which card (side) is read. */
    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeContinus,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        /** result is an EXIDCardResult (ResultOfBank for a bank card), or null when nothing was read. */
        void onFinish(String resultCode, String resultMsg, Parcelable result);
    }

    /** What a reading is started with. */
    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
        }
    }
}

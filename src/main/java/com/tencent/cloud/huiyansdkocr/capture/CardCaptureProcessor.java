/*
 * Turns camera preview frames into card recognition requests and routes the server's answer back
 * to the capture screen. Frames enter through onPreviewFrame, which posts work to the supplied
 * handler only while the readyForFrame gate is open. processPreviewFrame crops and converts each
 * frame natively, rejects blurry, edgeless or too-small cards with on-screen tips, and after two
 * consecutive good frames saves the raw frame as JPEG and uploads it for the card type chosen at
 * construction. Each upload decrypts the reply with a random key made for that request and ends
 * either in a success callback on the activity or in handleFailure, which resumes scanning or ends
 * the session. The volatile readyForFrame flag is the state shared between the camera thread and
 * the handler thread. setHandler must be called before the first preview frame, because both the
 * handler and the camera resolution come from it.
 */
package com.tencent.cloud.huiyansdkocr.capture;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wehttp2.BaseCallback;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.GetBankCardResultEn;
import com.tencent.cloud.huiyansdkocr.net.GetDriverLicenseResultEn;
import com.tencent.cloud.huiyansdkocr.net.GetIDCardResultEn;
import com.tencent.cloud.huiyansdkocr.net.GetVehicleLicenseResultEn;
import com.tencent.cloud.huiyansdkocr.net.Param;
import com.tencent.cloud.huiyansdkocr.net.Result;
import com.tencent.cloud.huiyansdkocr.net.VehicleLicenseNetResult;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfBank;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfDriverLicense;
import com.tencent.cloud.huiyansdkocr.net.resultmodel.VehicleLicenseResult;
import com.tencent.cloud.huiyansdkocr.tools.CameraGlobalDataUtils;
import com.tencent.cloud.huiyansdkocr.tools.EventReporter;
import com.tencent.cloud.huiyansdkocr.tools.RandomKeyGenerator;
import com.tencent.cloud.huiyansdkocr.tools.ResponseDecoder;
import com.tencent.cloud.huiyansdkocr.tools.Utils;
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig;
import com.tencent.cloud.huiyansdkocr.ui.CaptureActivity;
import com.tencent.cloud.huiyansdkocr.ui.component.PreviewMaskView;
import com.tencent.youtu.sdk.ocr.imagerefiner.jni.ImageRefinerNative;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Properties;

/**
 * Registered as the camera preview callback; one instance holds all scanning state for one capture
 * session, including counters that are reset only on the paths noted below.
 */
public class CardCaptureProcessor implements Camera.PreviewCallback {

    static {
        // Loaded in the static initializer so the native library is present before
        // processPreviewFrame makes any ImageRefinerNative call; a load failure surfaces when the
        // class is first initialized.
        System.loadLibrary("YTImageRefiner");
    }

    private static final String   TAG           = CardCaptureProcessor.class.getSimpleName();
    /**
     * Counts how many times two consecutive good frames triggered a submission. Only the submit
     * path increments it and nothing here resets it; it is reported as countToNet and read through
     * getConsecutiveSuccessCount.
     */
    private long   consecutiveSuccessCount      =  0;
    /**
     * Recomputed on every frame with a detected card as the pixel area of fullCaptureRect, and
     * used as the denominator of the card area ratio.
     */
    private double captureArea                  = 0;
    /**
     * Both rects are built once, on the first frame for which the SDK reports a preview rect.
     * captureRect bounds the native crop, while fullCaptureRect only supplies the area the card is
     * measured against.
     */
    private Rect   captureRect                  = null;  // 带边距的裁剪Rect
    private Rect   fullCaptureRect;                      // 不带边距的裁剪Rect
    private long   frameStartTime;
    /**
     * Incremented for each processed frame and used in log lines; handleFailure and
     * resetAndToggleSide set it back to 0.
     */
    private volatile int frameIndex             = 0;
    private volatile int framesSinceDetect      = 0;  // 每帧+1, 预检测成功时置0
    /**
     * These three counters drive the tips. Each returns to 0 when its condition clears, and a tip
     * appears only on the frame where its count equals frameCount exactly, so counts beyond
     * frameCount add no new tip.
     */
    private int    noEdgeCount;                       // 未检测到卡片累计帧数
    private int    smallSizeCount;                    // 离太远累计帧数
    private int    blurFrameCount;                    // 模糊累计帧数
    /**
     * Milliseconds passed to postDelayed before resetWarningTask allows the tip text to change
     * again.
     */
    private int    textTime;                          // 文字展现时间
    private int    frameCount;                        // 文字展现需要的帧数

    /**
     * Stamped on the first preview frame; it drives the 300 ms warm-up discard and the total-time
     * logs of the ID card path.
     */
    private long   previewStartTime;
    /**
     * requestStartTime is stamped by each upload method and responseTime by its callbacks; the two
     * only feed log messages.
     */
    private long   requestStartTime;
    private long   responseTime;
    /**
     * Set from the activity in init and flipped by resetAndToggleSide; it decides which file a
     * frame is saved to, which tip is shown and which result fields are filled.
     */
    private boolean    frontSide                = false; // 当前是否扫描正面
    private Point      screenSize;                       // 屏幕大小
    /**
     * Filled by setHandler. saveFrameAsJpeg sizes the NV21 buffer with it, whereas the native
     * steps use the SDK's preview width and height.
     */
    private Point      cameraResolution;
    /**
     * Runs processPreviewFrame and the delayed resetWarningTask; it is null until setHandler is
     * called.
     */
    private Handler    mHandler;
    private PreviewMaskView mMaskView;
    private volatile int consecutiveDetectCount = 0;  // 成功时自加, 失败时置 0, 连续 2 次成功才提交
    private int[]   cornerBuffer              = new int[8];
    /**
     * Corners of the last detected card, rebuilt from the native output on each frame where a card
     * is found.
     */
    private Point[] cornerPoints;
    /**
     * Sharpness score from nativeBlurDetect. A value below blurThreshold counts as blurry, so
     * larger values mean sharper frames.
     */
    private double  blurValue;
    /**
     * Guards the one-time setup in processPreviewFrame: the StartPreDetect event and loading the
     * upload retry budget.
     */
    private boolean preDetectStarted          = false;
    private float   blurThreshold;                  // 模糊度阈值
    private float   sizePercentThreshold;           // 卡片面积占比下限
    /**
     * Passed in by the caller separately from cardType. It selects the thresholds, the crop rect,
     * which side files init creates, the detector argument, the tips and the 90 degree rotation
     * when saving.
     */
    private boolean isBankCard;

    /**
     * 0 for the normal, continuous, front-only and back-only modes, 1 for bank card, 2 for driver
     * license and 3 for any other mode; processPreviewFrame picks the save-and-upload path from
     * it.
     */
    private int     cardType;
    /**
     * Taken from the weak reference once, at construction, and held from then on; it receives
     * every success, failure, tip flag and timeout query.
     */
    private CaptureActivity captureActivity;
    private Context appContext;
    /**
     * Front adds 1 and back adds 2. Only continuous mode reads the total, and nothing here resets
     * it.
     */
    private short warningCount = 0;              // 双面认证回调记录, 正反都有时才提交, 否则提示翻面
    /**
     * "1" for the main page or "2" for the secondary page, set just before the frame is saved and
     * copied into Param by uploadVehicleLicense.
     */
    private String vehicleLicenseSide;
    /**
     * These files are fixed paths in the app's private ocr folder, created in init and overwritten
     * by every capture. The face side holds the front or single-sided frame and the nation side
     * holds the back.
     */
    private File faceSideFile;
    private File nationSideFile;
    private File frontCropFile;
    private File backCropFile;
    private File bankcardNoFile;
    private CameraGlobalDataUtils cameraDataUtils;
    /**
     * Used only in continuous mode, where both sides' fields accumulate into this one object.
     * notifyFailure also passes it to the activity, so a side already recognized is still reported
     * after a later failure.
     */
    private EXIDCardResult idCardResult;
    /**
     * Network retry budget shared by every upload type. It is loaded on the first processed frame,
     * falls back to 1 when the SDK value doesn't parse, and drops by one on each retried network
     * failure. Example: a value of 2 allows two rescans after network errors, and the third
     * failure ends the session.
     */
    private volatile long uploadRetryCount = 1;
    /**
     * True between a request's onStart and onFinish, and exposed through isWarningShown.
     */
    private volatile boolean warningShown = false;
    /**
     * Cleared when a tip is shown and set again by resetWarningTask after textTime ms, so a
     * different tip can't replace the current one sooner.
     */
    private volatile boolean canUpdateTip = true;
    /**
     * The weak reference must still hold the activity, because its application context is read at
     * once. cardType is chosen from the SDK mode, then init prepares the files and thresholds;
     * setHandler must still be called before any frame arrives.
     */
    public CardCaptureProcessor(WeakReference<CaptureActivity> activity, boolean isBankCard) {
        this.captureActivity = activity.get();
        this.appContext = captureActivity.getApplicationContext();
        this.isBankCard = isBankCard;

        // The mode is compared with each value in turn. Front-only and back-only modes share type
        // 0 with normal and continuous, and every mode not listed here falls through to 3.
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal.equals(
                WbCloudOcrSDK.getInstance().getModeType()) ||
                WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus.equals(
                        WbCloudOcrSDK.getInstance().getModeType()) ||
                WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide.equals(
                        WbCloudOcrSDK.getInstance().getModeType()) ||
                WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide.equals(
                        WbCloudOcrSDK.getInstance().getModeType())) {
            cardType = 0;
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide.equals(
                WbCloudOcrSDK.getInstance().getModeType())) {
            cardType = 1;
        } else if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide.equals(
                WbCloudOcrSDK.getInstance().getModeType())) {
            cardType = 2;
        } else {
            cardType = 3;
        }
        init();
    }

    /**
     * Scans multiWarnings from index i for the first '1' and returns the SDK warning code text at
     * that same index. Callers start at 0 and only call it when the string is not "00000000".
     * Example: "00100000" skips indexes 0 and 1 and returns getMultiWarnCodes()[2].
     */
    private String getWarningCodeMsg(String multiWarnings, int i) {
        String codeStr = "";
        if ('1' == multiWarnings.charAt(i)) {
            // 该位是1, 则有错
            codeStr = WbCloudOcrSDK.getInstance().getMultiWarnCodes()[i];
        } else {
            codeStr = getWarningCodeMsg(multiWarnings, i + 1);
        }
        return codeStr;
    }

    /**
     * Builds the public result for one vehicle license page. copyVehicleLicenseFields fills the
     * shared fields, then the image path, code and message go into either the main-page or the
     * secondary-page slots, depending on the side the server echoes back. The ocr id is persisted
     * only when the reply belongs to the current order.
     */
    private void onVehicleLicenseSuccess(GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn response,
                                         VehicleLicenseNetResult result) {
        VehicleLicenseResult vehicleLicenseResult = new VehicleLicenseResult();
        if (result.orderNo.equals(Param.getOrderNo())) {
            saveOcrId(result.ocrId);
        }
        copyVehicleLicenseFields(vehicleLicenseResult, result);
        // Side "1" pairs with faceSideFile; any other value is handled as the secondary page and
        // pairs with nationSideFile.
        if (result.vehicleLicenseSide.equals("1")) {
            // 主页
            vehicleLicenseResult.originalImageSrc = faceSideFile.getAbsolutePath();
            vehicleLicenseResult.originalCode = result.code;
            vehicleLicenseResult.originalMsg = result.msg;
        } else {
            // 副页
            vehicleLicenseResult.transcriptImageSrc = nationSideFile.getAbsolutePath();
            vehicleLicenseResult.transcriptCode = result.code;
            vehicleLicenseResult.transcriptMsg = result.msg;
        }

        if (captureActivity != null) {
            captureActivity.onRecognizeSucceed(result.code,
                    result.msg, vehicleLicenseResult);
        }
        WLogger.d(TAG, "总共耗时:" + (System.currentTimeMillis() -
                captureActivity.startTime));
    }

    /**
     * Adds the full-frame path to the result. When the server sent a Base64 card-number image, it
     * is decoded and written as a quality 60 JPEG to bankcardNoFile before the result goes to the
     * activity.
     */
    private void onBankCardSuccess(ResultOfBank result) {
        WLogger.d(TAG, "卡号 is " + result.bankcardNo);
        WLogger.d(TAG, "卡名 is " + result.bankcardName);
        WLogger.d(TAG, "卡类型 is " + result.bankcardType);
        WLogger.d(TAG, "卡信息 is " + result.bankcardInfo);

        result.bankcardFullPhotoSrc = faceSideFile.getAbsolutePath();
        String cardNoPhotoStr = result.bankcardNoPhoto;
        if (cardNoPhotoStr != null) {
            byte[] cardPhotoBytes = Base64.decode(cardNoPhotoStr, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(cardPhotoBytes, 0, cardPhotoBytes.length);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(bankcardNoFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                result.bankcardNoPhotoSrc = bankcardNoFile.getAbsolutePath();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WLogger.d(TAG, "ResultOfBank=" + result.toString());

        if (captureActivity != null) {
            captureActivity.onRecognizeSucceed(result.code,
                    result.msg, result);
        }
    }

    /**
     * Adds the saved frame path to the decoded driver license result and otherwise passes it on
     * unchanged.
     */
    private void onDriverLicenseSuccess(ResultOfDriverLicense bundle) {
        WLogger.d(TAG, "驾驶证 is " + bundle.toString());

        bundle.imageSrc = faceSideFile.getAbsolutePath();

        if (captureActivity != null) {
            captureActivity.onRecognizeSucceed(bundle.code, bundle.msg, bundle);
        }
    }

    /**
     * Copies only the fields that belong to the page the server reports. orderNo, ocrId and sign
     * are copied for both pages and retry after the branch, so a main-page result leaves the
     * secondary fields at their defaults, and the reverse.
     */
    private void copyVehicleLicenseFields(VehicleLicenseResult result, VehicleLicenseNetResult vehicleLicenseNetResult) {
        if (vehicleLicenseNetResult.vehicleLicenseSide.equals("1")) {
            // 主页
            result.orderNo = vehicleLicenseNetResult.orderNo;
            result.ocrId = vehicleLicenseNetResult.ocrId;
            result.sign = vehicleLicenseNetResult.sign;
            result.plateNo = vehicleLicenseNetResult.plateNo;
            result.vehicleType = vehicleLicenseNetResult.vehicleType;
            result.owner = vehicleLicenseNetResult.owner;
            result.address = vehicleLicenseNetResult.address;
            result.useCharacter = vehicleLicenseNetResult.useCharacter;
            result.model = vehicleLicenseNetResult.model;
            result.vin = vehicleLicenseNetResult.vin;
            result.engineNo = vehicleLicenseNetResult.engineNo;
            result.registeDate = vehicleLicenseNetResult.registeDate;
            result.issueDate = vehicleLicenseNetResult.issueDate;
            result.licenseStamp = vehicleLicenseNetResult.licenseStamp;
        } else {
            // 副页
            result.orderNo = vehicleLicenseNetResult.orderNo;
            result.ocrId = vehicleLicenseNetResult.ocrId;
            result.sign = vehicleLicenseNetResult.sign;
            result.authorizedCarryCapacity = vehicleLicenseNetResult.authorizedCarryCapacity;
            result.authorizedLoadQuality = vehicleLicenseNetResult.authorizedLoadQuality;
            result.fileNumber = vehicleLicenseNetResult.fileNumber;
            result.total = vehicleLicenseNetResult.total;
            result.inspectionRecord = vehicleLicenseNetResult.inspectionRecord;
            result.externalDimensions = vehicleLicenseNetResult.externalDimensions;
            result.totalQuasiTractionMass = vehicleLicenseNetResult.totalQuasiTractionMass;
            result.curbWeright = vehicleLicenseNetResult.curbWeright;
            result.licensePlateNum = vehicleLicenseNetResult.licensePlateNum;
        }

        result.retry = vehicleLicenseNetResult.retry;
    }

    /**
     * Sends one saved ID side to the ocrapp upload endpoint. A new random key is made for each
     * request: its encrypted form travels with the request, while the plain key stays captured in
     * the callback to decrypt enMsg. If encryption throws, enAESKey stays null and the request is
     * sent anyway. The connect timeout arrives from the SDK as a string and falls back to 5000 ms
     * when it doesn't parse.
     */
    private void uploadIdCard(File faceSideFile) {
        requestStartTime = System.currentTimeMillis();
        String probeId = RandomKeyGenerator.generate();
        // A second generate call is made only when the first returns an empty or null string.
        String aesKey = TextUtils.isEmpty(probeId) ? RandomKeyGenerator.generate() : probeId;
        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(aesKey.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey failed:" + e.getLocalizedMessage());
        }

        WLogger.d(TAG, "before GetIDCardResultEn 连接超时时间为=" + WbCloudOcrSDK.getInstance().getUploadEnConnectTimeOut());
        int uploadEnConnectTimeOut = 5000;
        try {
            uploadEnConnectTimeOut = Integer.parseInt(WbCloudOcrSDK.getInstance().getUploadEnConnectTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.d(TAG, "GetIDCardResultEn 连接超时时间异常");
        }
        WLogger.d(TAG, "GetIDCardResultEn 连接超时时间为=" + uploadEnConnectTimeOut);

        // The query parameter joins app id and order number with no separator; frontSide tells the
        // request which side the file holds.
        GetIDCardResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "ocrapp/uploadEn?Tag_orderNo=" +
                        Param.getAppId() + Param.getOrderNo(), uploadEnConnectTimeOut, aesKey, enAESKey, frontSide, faceSideFile.getAbsolutePath(),
                new BaseCallback() {
                    @Override
                    public void onStart(WeReq baseReq) {
                        // Marks a request as in flight for isWarningShown; onFinish clears the
                        // mark.
                        warningShown = true;
                    }

                    @Override
                    public void onFinish() {
                        warningShown = false;
                    }

                    @Override
                    public void onSuccess(WeReq baseReq, Object obj) {
                        onResponse(baseReq, (GetIDCardResultEn.GetIDCardResultEnResponse) obj);
                    }

                    // A network failure uses one unit of the retry budget and resumes scanning
                    // with a tip while budget remains and the activity hasn't timed out. Otherwise
                    // retry "0" ends the session through onRecognizeFailed.
                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType type, int code, String msg, IOException e) {
                        WLogger.d(TAG, "GetIDCardResultEn onFailed=" + msg);
                        EventReporter.getInstance().reportEvent(null, "ocrservice_upload_network_fail",
                                "code=" + code + " msg=" + msg + " errType=" + type, null);
                        responseTime = System.currentTimeMillis();
                        WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - requestStartTime));

                        if (uploadRetryCount > 0 && !captureActivity.isTimeout()) {
                            WLogger.d(TAG, "GetIDCardResultEn uploadRetry=" + uploadRetryCount);
                            notifyFailure("1",
                                    "100101", "网络出小差啦");
                            EventReporter.getInstance().reportEvent(null,
                                    "ocrservice_upload_network_fail_retry",
                                    "uploadRetry=" + uploadRetryCount, null);
                            uploadRetryCount--;
                        } else {
                            notifyFailure("0",
                                    "100101", "网络出小差啦");
                        }
                    }

                    // Not an override; onSuccess casts the payload and calls it. It decrypts enMsg
                    // with this request's key. On code "0" it fills an ID result for the side just
                    // scanned; on any other code it forwards the server's retry flag, defaulting
                    // to "1" so scanning resumes.
                    public void onResponse(WeReq weReq, GetIDCardResultEn.GetIDCardResultEnResponse idCardResultEnResponse) {
                        responseTime = System.currentTimeMillis();
                        WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - requestStartTime));

                        if (idCardResultEnResponse != null) {
                            final GetIDCardResultEn.GetIDCardResultEnResponse baseResponse = idCardResultEnResponse;

                            if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                                String paramEnResult = baseResponse.enMsg;
                                try {
                                    Result result = ResponseDecoder.getInstance().decode(paramEnResult, Result.class, aesKey);
                                    if (result != null) {
                                        WLogger.d(TAG, "GetIDCardResultEn Result " + result.toString());
                                        if ("0".equals(result.code)) {
                                            // Normal and continuous modes report type 0, and only
                                            // continuous mode reuses idCardResult, so the second
                                            // side adds to the first. Front-only gives type 1 and
                                            // any other mode type 2, each with a fresh object.
                                            WbCloudOcrSDK.WBOCRTYPEMODE contiType =
                                                    WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus;
                                            EXIDCardResult rs = null;
                                            if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal.equals(
                                                    WbCloudOcrSDK.getInstance().getModeType()) ||
                                                    contiType.equals(
                                                            WbCloudOcrSDK.getInstance().getModeType())) {
                                                if (contiType == WbCloudOcrSDK.getInstance().getModeType()) {
                                                    if (idCardResult == null) {
                                                        idCardResult = new EXIDCardResult();
                                                    }
                                                    rs = idCardResult;
                                                } else {
                                                    rs = new EXIDCardResult();
                                                }
                                                rs.type = 0;
                                            } else {
                                                rs = new EXIDCardResult();
                                                if (WbCloudOcrSDK.getInstance().getModeType().equals(
                                                        WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)) {
                                                    rs.type = 1;
                                                } else {
                                                    rs.type = 2;
                                                }
                                            }

                                            Properties properties = new Properties();
                                            properties.put("orderNo", result.orderNo);
                                            properties.put("ocrId", result.ocrId);
                                            EventReporter.getInstance().reportEvent(null, "RecognizeSucceed",
                                                    null, properties);

                                            // Starts at 2 for the back side and becomes 1 on the
                                            // front branch; the value is added to warningCount
                                            // once the side is stored.
                                            int warningIncrement = 2;
                                            String multiWarnings = result.multiWarning;
                                            WLogger.d(TAG, "multiWarnings=" + multiWarnings);
                                            if (frontSide) {
                                                // When warning checks are on, any set warning bit
                                                // turns a successful reply into a retryable failure
                                                // whose message is the code text for the first set
                                                // bit. The side's fields are not stored and
                                                // warningCount stays unchanged.
                                                if (!"00000000".equals(multiWarnings) &&
                                                        WbCloudOcrConfig.getInstance().isCheckWarnings()) {
                                                    String multiWarningsMsg = getWarningCodeMsg(multiWarnings, 0);
                                                    WLogger.d(TAG, "multiWarningsMsg=" + multiWarningsMsg);
                                                    notifyFailure("1", result.code, multiWarningsMsg);
                                                    return;
                                                }
                                                rs.frontFullImageSrc = faceSideFile.getAbsolutePath();
                                                rs.name = result.name;
                                                rs.sex = result.sex;
                                                rs.nation = result.nation;
                                                rs.birth = result.birth;
                                                rs.address = result.address;
                                                rs.cardNum = result.idcard;
                                                rs.frontWarning = result.warning;
                                                rs.frontMultiWarning = multiWarnings;
                                                rs.frontClarity = result.clarity;
                                                rs.frontCode = result.code;
                                                rs.frontMsg = result.msg;
                                                String frontCropStr = result.frontCrop;
                                                // The server's cropped image, when present, is
                                                // Base64-decoded and rewritten as a quality 70 JPEG.
                                                // Any exception here jumps to the catch below, which
                                                // reports a decrypt failure with retry "0".
                                                if (frontCropStr != null) {
                                                    byte[] data = Base64.decode(frontCropStr, Base64.DEFAULT);
                                                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                    FileOutputStream fos = new FileOutputStream(frontCropFile);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                                    fos.close();
                                                    rs.frontCropSrc = frontCropFile.getAbsolutePath();
                                                }
                                                warningIncrement = 1;
                                            } else {
                                                if (!"00000000".equals(multiWarnings) &&
                                                        WbCloudOcrConfig.getInstance().isCheckWarnings()) {
                                                    String multiWarningsMsg = getWarningCodeMsg(multiWarnings, 0);
                                                    notifyFailure("1", result.code, multiWarningsMsg);
                                                    return;
                                                }
                                                rs.backFullImageSrc = nationSideFile.getAbsolutePath();
                                                rs.office = result.authority;
                                                rs.validDate = result.validDate;
                                                rs.backWarning = result.warning;
                                                rs.backMultiWarning = result.multiWarning;
                                                rs.backClarity = result.clarity;
                                                rs.backCode = result.code;
                                                rs.backMsg = result.msg;
                                                String backCropStr = result.backCrop;
                                                if (backCropStr != null) {
                                                    byte[] data = Base64.decode(backCropStr, Base64.DEFAULT);
                                                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                                    FileOutputStream fos = new FileOutputStream(backCropFile);
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                                    fos.close();
                                                    rs.backCropSrc = backCropFile.getAbsolutePath();
                                                }
                                            }
                                            warningCount += warningIncrement; // 正面记 1, 反面记 2, 两面都识别后为 3

                                            rs.sign = result.sign;
                                            rs.orderNo = result.orderNo;
                                            rs.ocrId = result.ocrId;
                                            // Persisting the ocr id is skipped when the reply
                                            // carries a different order number.
                                            if (rs.orderNo.equals(Param.getOrderNo())) {
                                                saveOcrId(result.ocrId);
                                            }
                                            // In continuous mode the result is delivered only once
                                            // the tally reaches 3, meaning one front plus one
                                            // back. After the first side, resetAndToggleSide flips
                                            // the expected side and reopens the frame gate.
                                            // Example: a front adds 1 and flips to back, then the
                                            // back adds 2 to reach 3 and calls onRecognizeSucceed.
                                            // Other modes deliver after a single side.
                                            if (contiType.equals(
                                                    WbCloudOcrSDK.getInstance().getModeType())) {
                                                if (warningCount == 3) {
                                                    // 回调了两面, 则展示结果或提示
                                                    if (captureActivity != null) {
                                                        captureActivity.onRecognizeSucceed(result.code,
                                                                result.msg, rs);
                                                    }
                                                    WLogger.d(TAG, "总共耗时:" + (System.currentTimeMillis() -
                                                            previewStartTime));
                                                } else {
                                                    resetAndToggleSide();
                                                }
                                            } else {
                                                // After a delivered success the frame gate stays
                                                // closed, so no further frames are analysed.
                                                if (captureActivity != null) {
                                                    captureActivity.onRecognizeSucceed(result.code,
                                                            result.msg, rs);
                                                }
                                                WLogger.d(TAG, "总共耗时:" + (System.currentTimeMillis() -
                                                        previewStartTime));
                                            }
                                        } else {
                                            // A missing code falls back to -30000 and a missing
                                            // message to a fixed text. A non-empty server retry
                                            // value is passed through unchanged, and any value
                                            // other than "1" ends the session in handleFailure.
                                            WLogger.d(TAG, "GetIDCardResultEnResult.code is " + result.code + " retry=" + result.retry);
                                            String errMsg = "";
                                            String errCode = "-30000";
                                            if (!TextUtils.isEmpty(result.code)) {
                                                errCode = result.code;
                                            }
                                            if (!TextUtils.isEmpty(result.msg)) {
                                                errMsg = result.msg;
                                            } else {
                                                errMsg = "idcard result.msg null";
                                            }

                                            EventReporter.getInstance().reportEvent(null, "RecognizeFailed",
                                                    "code=" + errCode + " msg=" + errMsg, null);

                                            if (!TextUtils.isEmpty(result.retry)) {
                                                notifyFailure(result.retry, errCode, errMsg);
                                            } else {
                                                notifyFailure("1", errCode, errMsg);
                                            }
                                        }
                                    } else {
                                        // A null decode result ends the session with retry "0",
                                        // while the bank, driver and vehicle paths resume scanning
                                        // in the same case.
                                        WLogger.d(TAG, "GetIDCardResultEn result is null");
                                        String paramErrMsg = "不合法请求(300102)";
                                        String paramErrCode = "300101";
                                        EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                                "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                                        notifyFailure("0", paramErrCode, paramErrMsg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String paramErrMsg = "不合法请求(300102)";
                                    String paramErrCode = "300101";
                                    Properties properties = new Properties();
                                    properties.put("excepton", e.toString());
                                    EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                            "code=" + paramErrCode + " msg=" + paramErrMsg,
                                            properties);
                                    notifyFailure("0", paramErrCode, paramErrMsg);
                                }
                            } else {
                                // An empty encrypted payload is retryable, and the message embeds
                                // the response's own code.
                                WLogger.d(TAG, "GetIDCardResultEn.enMsg is null");
                                String paramErrMsg = "不合法请求(" + baseResponse.code + ")";
                                String paramErrCode = "300101";
                                EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                        "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                                notifyFailure("1", paramErrCode, paramErrMsg);
                            }
                        } else {
                            WLogger.i(TAG, "baseResponse is null！");
                            String paramErrMsg = "idcard response null";
                            String paramErrCode = "-30000";
                            EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                    "code=" + paramErrCode + ",msg=" + paramErrMsg, null);
                            notifyFailure("1", paramErrCode, paramErrMsg);
                        }
                    }
                });
    }

    /**
     * Stores the ocr id both in Param and in the private "wbocrconfig" preferences, keyed by the
     * current order number. commit writes synchronously on the callback thread that calls it.
     */
    private void saveOcrId(String ocrId) {
        WLogger.d(TAG, "Param.getOcrId() null");
        Param.setOcrId(ocrId);
        SharedPreferences sp = appContext.getSharedPreferences("wbocrconfig",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Param.getOrderNo(), ocrId);
        editor.commit();
    }

    /**
     * Used only by the ID card path. In continuous mode it passes the accumulated idCardResult, so
     * a final failure still reports any side already recognized; in every other mode rs is null.
     */
    private void notifyFailure(String retry, String errCode, String errMsg) {
        EXIDCardResult rs = null;
        if (WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus ==
                WbCloudOcrSDK.getInstance().getModeType()) {
            rs = idCardResult;
        }
        handleFailure(retry, errCode, errMsg, rs);
    }

    /**
     * Retry "1" keeps the session going: tips are marked not changeable, the error text is shown
     * and the frame gate reopens. Any other value, including "0" or null, reports
     * RecognizePageFailedExit and calls onRecognizeFailed, leaving the gate closed. frameIndex
     * restarts at 0 either way.
     */
    private void handleFailure(String retry, String errCode, String errMsg, Parcelable rs) {
        frameIndex = 0;
        if ("1".equals(retry)) {
            captureActivity.setTipChangeable(false);
            // 提示后再来
            updatePreviewMaskTip(errMsg);
            readyForFrame = true;
        } else {
            WLogger.d(TAG, "serverFailCallback onFinish exit");
            EventReporter.getInstance().reportEvent(captureActivity, "RecognizePageFailedExit", "code=" + errCode + ",msg=" + errMsg, null);
            captureActivity.onRecognizeFailed(errMsg, errCode,
                    errMsg, rs,
                    false, false);
        }
    }

    /**
     * Saves the current frame, rotated as bank cards need, and uploads it; if saving fails the
     * gate reopens so the next frame is tried.
     */
    private void processBankCard(byte[] data) {
        if (saveFrameAsJpeg(data, faceSideFile)) {
            // 上传银行卡文件
            uploadBankCard(faceSideFile);
        } else {
            readyForFrame = true;
        }
    }

    /**
     * Runs on the handler thread, one frame at a time. Each early return below reopens
     * readyForFrame, except the timeout return and the submit paths, where the upload callbacks or
     * the timeout handling decide what happens next.
     */
    private void processPreviewFrame(byte[] data, int previwWidth, int previwHeight) {
        long preRetry = 0;

        // Only the first processed frame records preRetry and loads the upload retry budget from
        // the SDK, falling back to 1 if the value doesn't parse.
        if (!preDetectStarted) {
            preRetry = System.currentTimeMillis();
            preDetectStarted = true;
            EventReporter.getInstance().reportEvent(null, "StartPreDetect",
                    "time=" + preRetry, null);

            WLogger.d(TAG, "nativeDetect uploadRetry =" + WbCloudOcrSDK.getInstance().getUploadEnRetry());
            try {
                uploadRetryCount = Long.parseLong(WbCloudOcrSDK.getInstance().getUploadEnRetry());
            } catch (Exception e) {
                e.printStackTrace();
                WLogger.d(TAG, "nativeDetect exception uploadRetry ");
                uploadRetryCount = 1;
            }
            WLogger.d(TAG, "end nativeDetect uploadRetry="+ uploadRetryCount);
        }

        frameIndex++;
        framesSinceDetect++;
        // The crop rects depend on the preview rect the SDK reports for the screen, and frames are
        // skipped until one exists. Offsets are given in dp and converted to pixels, and
        // isBankCard picks the bank or the ID offset.
        if (captureRect == null) {
            Rect previewRect = WbCloudOcrSDK.getInstance().getPreviewRectOnScreen();
            if (previewRect == null) {
                readyForFrame = true;  // 开始了下一帧的检测
                return;
            }

            int idCardOffsetPx =
                    Utils.dp2px(appContext, WbCloudOcrSDK.getInstance().getIDCardOffset());
            int bankCardOffsetPx =
                    Utils.dp2px(appContext, WbCloudOcrSDK.getInstance().getBankCardOffset());

            WLogger.d(TAG, "nativeDetect IDCardOffsetPx=" + idCardOffsetPx);
            WLogger.d(TAG, "nativeDetect BankCardOffsetPx=" + bankCardOffsetPx);
            captureRect = isBankCard ?
                    cameraDataUtils.getPreviewCaptureRectForBankCard(bankCardOffsetPx)
                    : cameraDataUtils.getPreviewCaptureRectForIdCard(idCardOffsetPx);
            fullCaptureRect = isBankCard ?
                    cameraDataUtils.getPreviewCaptureRectForBankCard(0)
                    : cameraDataUtils.getPreviewCaptureRectForIdCard(0);
        }

        WLogger.d(TAG, "nativeDetect screenSize:" + screenSize.toString() + "  预览width:" + previwWidth + " height:" + previwHeight);
        WLogger.d(TAG, "nativeDetect previewCaptureRect:" + captureRect.toString());

        frameStartTime = System.currentTimeMillis();
        // The native state is initialised again for each frame, then the NV21 preview is converted
        // to RGB inside captureRect only. nativeBlurDetect and nativeDetectFrame take no image
        // argument, so they depend on the state this call leaves.
        ImageRefinerNative.nativeInit();
        ImageRefinerNative.nativeYUV2RGB(data, previwWidth, previwHeight,
                captureRect.left, captureRect.top, captureRect.right, captureRect.bottom);
        long time4nativeYUV2RGB = System.currentTimeMillis();
        WLogger.d(TAG, "【第" + frameIndex + "帧】nativeYUV2RGB: " + (time4nativeYUV2RGB - frameStartTime));

        // Receives four corner points as x,y pairs. A new zeroed array for each frame keeps 0 as
        // the value that means no card was found.
        int[] cornerPoints1 = new int[8];
        long blurStartTime = System.currentTimeMillis();
        blurValue = ImageRefinerNative.nativeBlurDetect();
        long blurValueCost = System.currentTimeMillis() - blurStartTime;
        WLogger.d(TAG, "第" + frameIndex + "帧,onPreviewCallbak模糊度 blur=" + blurValue + ",time=" + blurValueCost);

        // A frame below the blur threshold sets the size indicator to 0 and breaks the consecutive
        // streak, so a blurry frame between two good ones means two new good frames are needed.
        if (blurValue < blurThreshold) {
            WLogger.d(TAG, frameIndex + "图片模糊,模糊度=" + blurValue);
            captureActivity.updateSizePercent(0);
            blurFrameCount++;
            consecutiveDetectCount = 0;
            if (captureActivity.isTipChangeable()) {
                captureActivity.setTipChangeable(false);
                if (blurFrameCount == frameCount) {
                    updatePreviewMaskTip("请重新对准，避免模糊及反光");
                }
            }
            readyForFrame = true;
            return;
        }

        blurFrameCount = 0; // blur计数器清零

        long btime2detect_frame = System.currentTimeMillis();
        // Bank cards and all other cards call the detector with a different last argument; the two
        // leading arguments are the same.
        if (isBankCard) {
            ImageRefinerNative.nativeDetectFrame(cornerPoints1, 1.5, 2.0, 3);
        } else {
            ImageRefinerNative.nativeDetectFrame(cornerPoints1, 1.5, 2.0, 2);
        }
        long time2detect_frame = System.currentTimeMillis();
        WLogger.d(TAG, "nativeIDCardDetect time=" + (time2detect_frame - btime2detect_frame));

        // 检测边框成功
        if (cornerPoints1[0] != 0) {
            // A nonzero first x coordinate counts as a detected card.
            noEdgeCount = 0;
            cornerPoints = new Point[] {
                    new Point(cornerPoints1[0], cornerPoints1[1]),
                    new Point(cornerPoints1[2], cornerPoints1[3]),
                    new Point(cornerPoints1[4], cornerPoints1[5]),
                    new Point(cornerPoints1[6], cornerPoints1[7]),
            };

            double l01 = Utils.distanceOf2Points(cornerPoints[0], cornerPoints[1]);
            double l12 = Utils.distanceOf2Points(cornerPoints[1], cornerPoints[2]);
            double l23 = Utils.distanceOf2Points(cornerPoints[2], cornerPoints[3]);
            double l30 = Utils.distanceOf2Points(cornerPoints[3], cornerPoints[0]);
            // Area from Brahmagupta's formula with p as half the perimeter, exact for cyclic
            // quadrilaterals such as rectangles. Example: the corners of a 300 by 200 rectangle
            // give p = 500 and sqrt(200*300*200*300) = 60000; over a 400 by 250 fullCaptureRect
            // that is a ratio of 0.6.
            double p = (l01 + l12 + l23 + l30) / 2;
            double s = Math.sqrt((p - l01) * (p - l12) * (p - l23) * (p - l30));

            captureArea = fullCaptureRect.width() * fullCaptureRect.height();
            double realAreaPercent = s / captureArea;
            captureActivity.updateSizePercent(realAreaPercent);

            long time2sizeCompute = System.currentTimeMillis();
            WLogger.d(TAG, "sizePercent realPercent is " + realAreaPercent + "  耗时 " + (time2sizeCompute - time2detect_frame));

            // Too small means the card covers less of the unpadded guide area than
            // sizePercentThreshold; the streak resets just as it does for blur.
            if (realAreaPercent < sizePercentThreshold) {
                WLogger.d(TAG, frameIndex + ",当前宽占比太小:" + realAreaPercent);

                smallSizeCount++;
                consecutiveDetectCount = 0;
                if (captureActivity.isTipChangeable()) {
                    captureActivity.setTipChangeable(false);
                    if (smallSizeCount == frameCount) {
                        updatePreviewMaskTip("请靠近一点");
                    }
                }
                readyForFrame = true;
                return;
            }

            if (captureActivity.isTipChangeable()) {
                WLogger.d(TAG, "2秒后可以改变了");
                captureActivity.setTipChangeable(true);
            }

            smallSizeCount = 0;  // 尺寸合格, 重新计数
            // Each good frame extends the streak, then framesSinceDetect is reported as the number
            // of frames this detection took and restarts at 0.
            consecutiveDetectCount++;

            EventReporter.getInstance().reportEvent(captureActivity, "PreDetectSucceed",
                    "count=" + framesSinceDetect + ",time="
                            + System.currentTimeMillis(), null);
            framesSinceDetect = 0;


            if (consecutiveDetectCount >= 2) { // 连续两次成功才提交识别
                // The streak restarts at 0, so after a failed upload two new good frames are
                // needed before the next submission. The frame passed on is the same preview
                // buffer that was just analysed.
                consecutiveDetectCount = 0;
                long consecutiveSuccessTime = System.currentTimeMillis();
                consecutiveSuccessCount++;
                WbCloudOcrSDK.getInstance().setHasFinishReturn(true);
                WLogger.d(TAG, "idcard检测连续2帧成功耗时：" + (consecutiveSuccessTime - preRetry));

                Properties properties = new Properties();
                properties.put("time", System.currentTimeMillis());
                properties.put("countToNet", consecutiveSuccessCount);
                EventReporter.getInstance().reportEvent(captureActivity,
                        "StartRecognizeRequest", "count=" + frameIndex, properties);

                // A timed-out session calls onTimeout and returns without reopening the gate, so
                // no further frames are analysed.
                if (captureActivity.isTimeout()) {
                    captureActivity.onTimeout();
                    return;
                }

                // 按卡片类型保存并上传
                if (cardType == 0) {
                    processIdCard(data);
                } else if(cardType == 1) {
                    processBankCard(data);
                } else if(cardType == 2) {
                    // 驾驶证
                    processDriverLicense(data);
                } else if(cardType == 3) {
                    // 行驶证
                    processVehicleLicense(data);
                }
            } else {
                readyForFrame = true;
            }
        } else {
            // Without an edge the tip names the card and side expected: ID card, vehicle license
            // or otherwise driver license, front or back; bank card mode has its own tip.
            WLogger.d(TAG, "未检测到边框");

            captureActivity.updateSizePercent(0);
            noEdgeCount++;
            consecutiveDetectCount = 0;
            if (captureActivity.isTipChangeable()) {
                captureActivity.setTipChangeable(false);
                if (noEdgeCount == frameCount) {
                    if (!isBankCard) {
                        if (frontSide) {
                            if (WbCloudOcrSDK.getInstance().isIDCard()) {
                                updatePreviewMaskTip("请将身份证人像面对齐边框，避免反光");
                            } else if (WbCloudOcrSDK.getInstance().isVehicle()) {
                                updatePreviewMaskTip("请将行驶证正页对齐边框，避免反光");
                            } else {
                                updatePreviewMaskTip("请将驾驶证对齐边框，避免反光");
                            }
                        } else {
                            if (WbCloudOcrSDK.getInstance().isIDCard()) {
                                updatePreviewMaskTip("请将身份证国徽面对齐边框，避免反光");
                            } else if (WbCloudOcrSDK.getInstance().isVehicle()) {
                                updatePreviewMaskTip("请将行驶证副页对齐边框，避免反光");
                            } else {
                                updatePreviewMaskTip("请将驾驶证对齐边框，避免反光");
                            }
                        }
                    } else {
                        updatePreviewMaskTip("请将银行卡对齐边框，避免反光");
                    }
                }
            }
            readyForFrame = true;
        }
    }

    /**
     * Writes the whole camera frame, not the crop, as a quality 40 JPEG into file, overwriting it.
     * The size comes from cameraResolution, so data must be an NV21 frame of that size; bank card
     * frames are rotated first, which swaps width and height. Returns false if the file can't be
     * opened or can't be flushed and closed, and callers then reopen the gate.
     */
    private boolean saveFrameAsJpeg(byte[] data, File file) {
        long start = System.currentTimeMillis();
        int imageWidth = cameraResolution.x;
        int imageHeight = cameraResolution.y;
        long start_rotate = 0;

        if (isBankCard) {  // 银行卡需将图像旋转 90 度
            start_rotate = System.currentTimeMillis();
            data = rotateYuv90(data, imageWidth, imageHeight);
            WLogger.d("vvi", "rotate YUV" + (System.currentTimeMillis() - start_rotate));

            imageWidth = cameraResolution.y;
            imageHeight = cameraResolution.x;
        }

        Rect previewFrame = new Rect(0, 0, imageWidth, imageHeight);

        YuvImage img = new YuvImage(data, ImageFormat.NV21, imageWidth, imageHeight, null);

        FileOutputStream fileOS = null;
        try {
            fileOS = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        img.compressToJpeg(previewFrame, 40, fileOS);
        try {
            fileOS.flush();
            fileOS.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        WLogger.d(TAG, " getBitMapFile[" + (file.length() / 1024) + "KB]:" + (System.currentTimeMillis() - start));
        return true;
    }

    /**
     * Same key and timeout handling as uploadIdCard. The page side goes into Param before the
     * request rather than being passed to requestExec.
     */
    private void uploadVehicleLicense(File side) {
        requestStartTime = System.currentTimeMillis();
        String probeId = RandomKeyGenerator.generate();
        String aesKey = TextUtils.isEmpty(probeId) ? RandomKeyGenerator.generate() : probeId;
        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(aesKey.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey failed:" + e.getLocalizedMessage());
        }

        Param.setVehicleLicenseSide(vehicleLicenseSide);

        int uploadEnConnectTimeOut = 5000;
        try {
            uploadEnConnectTimeOut = Integer.parseInt(WbCloudOcrSDK.getInstance().getUploadEnConnectTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WLogger.d(TAG, "getVehicleLicenseInfoEn 连接超时时间为=" + uploadEnConnectTimeOut);
        GetVehicleLicenseResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "vehiclelicenseocrapp/uploadEn?Tag_orderNo=" +
                        Param.getAppId() + Param.getOrderNo(), uploadEnConnectTimeOut, aesKey, enAESKey, side.getAbsolutePath(),
                new WeReq.Callback() {
                    @Override
                    public void onStart(WeReq weReq) {
                        warningShown = true;
                    }

                    @Override
                    public void onFinish() {
                        warningShown = false;
                    }

                    @Override
                    public void onSuccess(WeReq weReq, Object obj) {
                        onResponse(weReq, (GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn) obj);
                    }

                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType type, int code, String msg, IOException e) {
                        // Same retry budget rule as the ID upload, but failures go to
                        // handleFailure directly with no partial result.
                        Properties properties = new Properties();
                        properties.put("type", "vehicleLicense");
                        EventReporter.getInstance().reportEvent(null, "ocrservice_upload_network_fail",
                                "code=" + code + " msg=" + msg + " errType=" + type, properties);

                        responseTime = System.currentTimeMillis();
                        WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - requestStartTime));
                        // 重新扫描
                        if (uploadRetryCount > 0 && !captureActivity.isTimeout()) {
                            handleFailure("1",
                                    "100101", "网络出小差啦", null);
                            EventReporter.getInstance().reportEvent(null,
                                    "ocrservice_upload_network_fail_retry",
                                    "uploadRetry=" + uploadRetryCount, null);
                            uploadRetryCount--;
                        } else {
                            handleFailure("0",
                                    "100101", "网络出小差啦", null);
                        }
                    }

                    // Decrypts the reply with this request's key. Code "0" reports success and
                    // builds the result; other codes forward the server's retry flag, defaulting
                    // to "1". A null decode result or an empty payload resumes scanning, while any
                    // exception during decoding or handling ends the session.
                    public void onResponse(WeReq weReq, GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn baseResponse) {
                        responseTime = System.currentTimeMillis();
                        WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - requestStartTime));

                        if (baseResponse != null) {
                            if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                                WLogger.d(TAG, "getVehicleLicenseInfoEn Result begin");
                                String enMsg = baseResponse.enMsg;
                                try {
                                    VehicleLicenseNetResult result = ResponseDecoder.getInstance().decode(enMsg, VehicleLicenseNetResult.class, aesKey);
                                    WLogger.d(TAG, "getVehicleLicenseInfoEn result=" + result.toString());
                                    if (result != null) {
                                        if ("0".equals(result.code)) {
                                            Properties properties = new Properties();
                                            properties.put("orderNo", result.orderNo);
                                            properties.put("ocrId", result.ocrId);
                                            EventReporter.getInstance().reportEvent(null, "RecognizeSucceed",
                                                    null, properties);

                                            onVehicleLicenseSuccess(baseResponse, result);
                                        } else {
                                            WLogger.d(TAG, "getVehicleLicenseInfoEn.code is " + result.code);
                                            WLogger.d(TAG, "getVehicleLicenseInfoEn result is null");
                                            String index = "";
                                            String indexMsg = "";
                                            String errCode = "-30000";
                                            if (!TextUtils.isEmpty(result.code)) {
                                                errCode = result.code;
                                            }
                                            if (!TextUtils.isEmpty(result.msg)) {
                                                indexMsg = result.msg;
                                            } else {
                                                indexMsg = "vehicle msg null";
                                            }
                                            EventReporter.getInstance().reportEvent(null, "RecognizeFailed",
                                                    "code=" + errCode + " msg=" + indexMsg, null);

                                            if (!TextUtils.isEmpty(result.retry)) {
                                                index = result.retry;
                                            } else {
                                                index = "1";
                                            }
                                            handleFailure(index, errCode, indexMsg, null);
                                        }
                                    } else {
                                        WLogger.w(TAG, "getVehicleLicenseInfoEn result is null");
                                        String errMsg = "不合法请求(300102)";
                                        String errCode = "300101";
                                        EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                                "code=" + errCode + " msg=" + errMsg, null);
                                        handleFailure("1", errCode, errMsg, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String errMsg = "不合法请求(300102)";
                                    String errCode = "300101";
                                    EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                            "code=" + errCode + " msg=" + errMsg, null);
                                    handleFailure("0", errCode, errMsg, null);
                                }
                            } else {
                                WLogger.d(TAG, "getVehicleLicenseInfoEn.enMsg is null");
                                String paramErrMsg = "不合法请求(code=" + baseResponse.code + ")";
                                String paramErrCode = "300101";
                                EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                        "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                                handleFailure("1", paramErrCode, paramErrMsg, null);
                            }
                        } else {
                            WLogger.w(TAG, "getVehicleLicenseInfoEn baseResponse is null！");
                            String paramErrCode = "-30000";
                            String paramErrMsg = "vehicle response null";
                            EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                    "code=" + paramErrCode + " msg=" + paramErrMsg,
                                    null);

                            handleFailure("1", paramErrCode, paramErrMsg, null);
                        }
                    }
                });
    }

    /**
     * Shows a tip on the mask view unless that exact text is already shown or the previous tip's
     * hold time hasn't passed. The change runs on the UI thread, which clears canUpdateTip and
     * schedules resetWarningTask after textTime ms on mHandler; when mHandler is null no reset is
     * scheduled.
     */
    private void updatePreviewMaskTip(final String tip) {
        WLogger.d(TAG, "updatePreviewMaskView multiWarnings" + tip);
        if (!mMaskView.getTipInfo().equals(tip)) {
            if (!canUpdateTip) {
                return;
            }
            ThreadOperate.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WLogger.d(TAG, "updatePreviewMaskView multiWarnings true ");
                    canUpdateTip = false;
                    mMaskView.setTipInfo(tip);
                    if (mHandler != null) {
                        mHandler.postDelayed(resetWarningTask, (long) textTime);
                    }
                }
            });
        }
    }

    /**
     * Public field; running it only allows the tip text to change again.
     */
    public Runnable resetWarningTask = new Runnable() {
        @Override
        public void run() {
            WLogger.d(TAG, "updatePreviewMaskView multiWarnings reset flag=false ");
            canUpdateTip = true;
        }
    };

    /**
     * Saves the frame and uploads it as a driver license; when saving fails the gate reopens for
     * the next frame.
     */
    private void processDriverLicense(byte[] data) {
        if (saveFrameAsJpeg(data, faceSideFile)) {
            // 上传驾驶证文件
            uploadDriverLicense(faceSideFile);
        } else {
            // tell poller can continue
            readyForFrame = true;
        }
    }

    /**
     * Rotates an NV21 frame 90 degrees clockwise into a new buffer of width*height*3/2 bytes. Luma
     * is read column by column from bottom to top, so input column i becomes output row i. Chroma
     * is copied in two-byte pairs, filled from the end of the buffer backwards while walking pair
     * columns from right to left, so each pair keeps its byte order. Example: for a 4x2 frame
     * output row 0 is data[4], data[0]. The pair loop needs an even width.
     */
    private byte[] rotateYuv90(byte[] data, int imageWidth, int imageHeight) {
        int rotateYuvSize = 3 * imageWidth * imageHeight / 2;
        byte[] rotateYuv = new byte[rotateYuvSize];
        int k = 0;
        // y
        for (int i = 0; i < imageWidth; i++) {
            for (int j = imageHeight - 1; j >= 0; j--) {
                rotateYuv[k++] = data[j * imageWidth + i];
            }
        }

        int uvOffset = imageWidth * imageHeight; // uv 起始偏移
        k = rotateYuvSize - 1;
        // u & v, 从末尾倒序写入
        for (int i = imageWidth - 1; i > 0; i -= 2) {
            for (int j = 0; j < imageHeight / 2; j++) {
                rotateYuv[k--] = data[uvOffset + j * imageWidth + i];
                rotateYuv[k--] =  data[uvOffset + j * imageWidth + i - 1];
            }
        }

        return rotateYuv;
    }

    /**
     * Same key and timeout handling as the other uploads, sending the saved driver license frame
     * to its own endpoint.
     */
    private void uploadDriverLicense(File driverSide) {
        requestStartTime = System.currentTimeMillis();
        String probeId = RandomKeyGenerator.generate();
        String aesKey = TextUtils.isEmpty(probeId) ? RandomKeyGenerator.generate() : probeId;
        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(aesKey.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey failed:" + e.getLocalizedMessage());
        }

        int uploadEnConnectTimeOut = 5000;
        try {
            uploadEnConnectTimeOut = Integer.parseInt(WbCloudOcrSDK.getInstance().getUploadEnConnectTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WLogger.d(TAG, "getDriverLicenseInfoEn 连接超时时间为=" + uploadEnConnectTimeOut);
        GetDriverLicenseResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "driverlicenseocrapp/uploadEn?Tag_orderNo=" +
                        Param.getAppId() + Param.getOrderNo(), uploadEnConnectTimeOut, aesKey, enAESKey, driverSide.getAbsolutePath(),
                new WeReq.Callback() {
                    @Override
                    public void onStart(WeReq weReq) {
                        warningShown = true;
                    }

                    @Override
                    public void onFinish() {
                        warningShown = false;
                    }

                    @Override
                    public void onSuccess(WeReq weReq, Object obj) {
                        onResponse(weReq, (GetDriverLicenseResultEn.GetDriverLicenseResultResponseEn) obj);
                    }

                    // Same retry budget rule as the other uploads: retry "1" and one unit spent
                    // while budget remains and the activity hasn't timed out, otherwise retry "0"
                    // ends the session.
                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType type, int code, String msg, IOException e) {
                        Properties properties = new Properties();
                        properties.put("type", "driverLicense");
                        EventReporter.getInstance().reportEvent(null, "ocrservice_upload_network_fail",
                                "code=" + code + " msg=" + msg + " errType=" + type, properties);

                        // 重新扫描
                        if (uploadRetryCount > 0 && !captureActivity.isTimeout()) {
                            handleFailure("1",
                                    "100101", "网络出小差啦", null);
                            EventReporter.getInstance().reportEvent(null,
                                    "ocrservice_upload_network_fail_retry",
                                    "uploadRetry=" + uploadRetryCount, null);
                            uploadRetryCount--;
                        } else {
                            handleFailure("0",
                                    "100101", "网络出小差啦", null);
                        }
                    }

                    // Decodes the reply into the public driver license result directly. Code "0"
                    // adds the image path and reports success, other codes forward the server's
                    // retry flag defaulting to "1", and any exception during decoding ends the
                    // session.
                    public void onResponse(WeReq weReq, GetDriverLicenseResultEn.GetDriverLicenseResultResponseEn baseResponse) {
                        responseTime = System.currentTimeMillis();

                        if (baseResponse != null) {
                            responseTime = System.currentTimeMillis();
                            WLogger.d(TAG, "网络返回数据时刻耗时：" + (responseTime - requestStartTime));

                            if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                                WLogger.d(TAG, "getDriverLicenseInfoEn Result begin");
                                String enMsg = baseResponse.enMsg;
                                try {
                                    ResultOfDriverLicense result = ResponseDecoder.getInstance().decode(enMsg, ResultOfDriverLicense.class, aesKey);
                                    WLogger.d(TAG, "getDriverLicenseInfoEn result=" + result.address);
                                    if (result != null) {
                                        if ("0".equals(result.code)) {
                                            Properties properties = new Properties();
                                            properties.put("orderNo", result.orderNo);
                                            properties.put("ocrId", result.ocrId);
                                            EventReporter.getInstance().reportEvent(null, "RecognizeSucceed",
                                                    null, properties);

                                            onDriverLicenseSuccess(result);
                                        } else {
                                            WLogger.d(TAG, "getDriverLicenseInfoEn.code is " + result.code);

                                            String errCode = "-30000";
                                            String indexMsg = "driver enMsg code null";
                                            if (!TextUtils.isEmpty(result.code)) {
                                                errCode = result.code;
                                            }
                                            if (!TextUtils.isEmpty(result.msg)) {
                                                indexMsg = result.msg;
                                            } else {
                                                indexMsg = "driver enMsg code null";
                                            }

                                            EventReporter.getInstance().reportEvent(null, "RecognizeFailed",
                                                    "code=" + errCode + " msg=" + indexMsg, null);

                                            if (!TextUtils.isEmpty(result.retry)) {
                                                handleFailure(result.retry, errCode, indexMsg, null);
                                            } else {
                                                handleFailure("1", errCode, indexMsg, null);
                                            }
                                        }
                                    } else {
                                        WLogger.d(TAG, "getDriverLicenseInfoEn result is null");
                                        String errMsg = "不合法请求(300102)";
                                        String errCode = "300101";
                                        EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                                "code=" + errCode + " msg=" + errMsg, null);
                                        handleFailure("1", errCode, errMsg, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String errMsg = "不合法请求(300102)";
                                    String errCode = "300101";
                                    EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                            "code=" + errCode + " msg=" + errMsg, null);
                                    handleFailure("0", errCode, errMsg, null);
                                }
                            } else {
                                WLogger.d(TAG, "getDriverLicenseInfoEn.enMsg is null");
                                String paramErrMsg = "不合法请求(" + baseResponse.code + ")";
                                String paramErrCode = "300101";
                                EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                        "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                                handleFailure("1", paramErrCode, paramErrMsg, null);
                            }
                        } else {
                            WLogger.i(TAG, "内部服务异常");
                            String paramErrCode = "-30000";
                            String paramErrMsg = "driver response null";
                            EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                    "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                            handleFailure("1", paramErrCode, paramErrMsg, null);
                        }
                    }
                });
    }

    /**
     * The expected side picks the file: front frames overwrite face_side.jpg and back frames
     * nation_side.jpg, and uploadIdCard sends whichever was written.
     */
    private void processIdCard(byte[] data) {
        if (frontSide) {
            // 保存身份证人像面
            if (saveFrameAsJpeg(data, faceSideFile)) {
                uploadIdCard(faceSideFile);
            } else {
                // tell poller can continue
                readyForFrame = true;
            }
        } else {
            // 背面
            if (saveFrameAsJpeg(data, nationSideFile)) {
                uploadIdCard(nationSideFile);
            } else {
                // tell poller can continue
                readyForFrame = true;
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Same key and timeout handling as the other uploads, sending the rotated bank card frame to
     * its own endpoint.
     */
    private void uploadBankCard(File bankSide) {
        requestStartTime = System.currentTimeMillis();
        String probeId = RandomKeyGenerator.generate();
        String aesKey = TextUtils.isEmpty(probeId) ? RandomKeyGenerator.generate() : probeId;
        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(aesKey.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey failed:" + e.getLocalizedMessage());
        }

        int uploadEnConnectTimeOut = 5000;
        try {
            uploadEnConnectTimeOut = Integer.parseInt(WbCloudOcrSDK.getInstance().getUploadEnConnectTimeOut());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WLogger.d(TAG, "getBankCardInfoEn 连接超时时间为=" + uploadEnConnectTimeOut);
        GetBankCardResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "bankcardocrapp/uploadEn?Tag_orderNo=" +
                        Param.getAppId() + Param.getOrderNo(), uploadEnConnectTimeOut, aesKey, enAESKey, bankSide.getAbsolutePath(),
                new WeReq.Callback() {
                    @Override
                    public void onStart(WeReq weReq) {
                        warningShown = true;
                    }

                    @Override
                    public void onFinish() {
                        warningShown = false;
                    }

                    @Override
                    public void onSuccess(WeReq weReq, Object obj) {
                        onResponse(weReq, (GetBankCardResultEn.GetBankCardResultEnResponse) obj);
                    }

                    // Same retry budget rule as the other uploads; a failure with budget left
                    // resumes scanning and spends one unit, otherwise the session ends.
                    @Override
                    public void onFailed(WeReq weReq, WeReq.ErrType type, int code, String msg, IOException e) {
                        Properties properties = new Properties();
                        properties.put("type", "bankcard");
                        EventReporter.getInstance().reportEvent(null, "ocrservice_upload_network_fail",
                                "code=" + code + " msg=" + msg + " errType=" + type, properties);
                        WLogger.w(TAG, "onFinish onFailed");
                        // 重新扫描
                        if (uploadRetryCount > 0 && !captureActivity.isTimeout()) {
                            handleFailure("1",
                                    "100101", "网络出小差啦", null);
                            EventReporter.getInstance().reportEvent(null,
                                    "ocrservice_upload_network_fail_retry",
                                    "uploadRetry=" + uploadRetryCount, null);
                            uploadRetryCount--;
                        } else {
                            handleFailure("0",
                                    "100101", "网络出小差啦", null);
                        }
                    }

                    // Decodes the reply into the public bank card result. Code "0" goes to
                    // onBankCardSuccess, which writes the card-number image; other codes forward
                    // the server's retry flag defaulting to "1", a null result or empty payload
                    // resumes scanning, and any exception ends the session.
                    public void onResponse(WeReq weReq, GetBankCardResultEn.GetBankCardResultEnResponse baseResponse) {
                        responseTime = System.currentTimeMillis();
                        WLogger.d(TAG, "GetBankCardResultEn onSuccess");

                        if (baseResponse != null) {
                            if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                                WLogger.d(TAG, "GetBankCardResultEn Result begin");
                                String enMsg = baseResponse.enMsg;
                                try {
                                    ResultOfBank result = ResponseDecoder.getInstance().decode(enMsg, ResultOfBank.class, aesKey);
                                    WLogger.d(TAG, "GetBankCardResultEn result=" + result.bankcardNo);
                                    if (result != null) {
                                        if ("0".equals(result.code)) {
                                            Properties properties = new Properties();
                                            properties.put("orderNo", result.orderNo);
                                            properties.put("ocrId", result.ocrId);
                                            EventReporter.getInstance().reportEvent(null, "RecognizeSucceed",
                                                    null, properties);

                                            onBankCardSuccess(result);
                                        } else {
                                            WLogger.d(TAG, "GetBankCardResultEn.code is " + result.code);

                                            String errCode = "-30000";
                                            String indexMsg = "bankcard msg null";
                                            if (!TextUtils.isEmpty(result.code)) {
                                                errCode = result.code;
                                            }
                                            if (!TextUtils.isEmpty(result.msg)) {
                                                indexMsg = result.msg;
                                            } else {
                                                indexMsg = "bankcard msg null";
                                            }

                                            EventReporter.getInstance().reportEvent(null, "RecognizeFailed",
                                                    "code=" + errCode + " msg=" + indexMsg, null);

                                            if (!TextUtils.isEmpty(result.retry)) {
                                                handleFailure(result.retry, errCode, indexMsg, null);
                                            } else {
                                                WLogger.d(TAG, "onFinish result.retry ----");
                                                handleFailure("1", errCode, indexMsg, null);
                                            }
                                        }
                                    } else {
                                        WLogger.d(TAG, "GetBankCardResultEn result is null");
                                        String errMsg = "不合法请求(300102)";
                                        String errCode = "300101";
                                        EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                                "code=" + errCode + " msg=" + errMsg, null);
                                        handleFailure("1", errCode, errMsg, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String errMsg = "不合法请求(300102)";
                                    String errCode = "300101";
                                    EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                            "code=" + errCode + " msg=" + errMsg, null);
                                    handleFailure("0", errCode, errMsg, null);
                                }
                            } else {
                                WLogger.d(TAG, "GetBankCardResultEn.enMsg is null");
                                String paramErrMsg = "不合法请求(" + baseResponse.code + ")";
                                String paramErrCode = "300101";
                                EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                        "code=" + paramErrCode + " msg=" + paramErrMsg, null);
                                handleFailure("1", paramErrCode, paramErrMsg, null);
                            }
                        } else {
                            WLogger.i(TAG, "GetBankCardResultEn is null！");
                            String paramErrCode = "-30000";
                            String paramErrMsg = "bankcard response null";
                            EventReporter.getInstance().reportEvent(null, "RecognizeDecryptFailed",
                                    "code=" + paramErrCode + " msg=" + paramErrMsg,
                                    null);

                            handleFailure("1", paramErrCode, paramErrMsg, null);
                        }
                    }
                });
    }

    /**
     * Sets vehicleLicenseSide to "1" for the main page or "2" for the secondary page before
     * saving, because uploadVehicleLicense copies it into Param. Secondary pages reuse
     * nationSideFile, which init creates only when isBankCard is false.
     */
    private void processVehicleLicense(byte[] data) {
        if (!frontSide) {
            vehicleLicenseSide = "2";
            // 副页
            if (saveFrameAsJpeg(data, nationSideFile)) {
                uploadVehicleLicense(nationSideFile);
            } else {
                // tell poller can continue
                readyForFrame = true;
            }
        } else {
            vehicleLicenseSide = "1";
            // 主页
            if (saveFrameAsJpeg(data, faceSideFile)) {
                uploadVehicleLicense(faceSideFile);
            } else {
                // tell poller can continue
                readyForFrame = true;
            }
        }
    }

    /**
     * Reads the expected side and mask view from the activity, then makes sure the ocr folder and
     * its fixed JPEG files exist in the app's private files directory. Bank card mode creates
     * bankcard_no.jpg and uses the bank blur and size thresholds; otherwise nation_side.jpg and
     * back_crop.jpg are created and the ID thresholds apply. Failures to create a file are only
     * printed.
     */
    private void init() {
        frontSide = captureActivity.isFrontSide();
        mMaskView = captureActivity.getPreviewMaskView();

        // 获取机型存储的文件夹
        File fileDirectory = captureActivity.getFilesDir();
        String ocrDir = fileDirectory.getAbsolutePath() + "/ocr/";
        File ocrDirFile = new File(ocrDir);
        if (!ocrDirFile.exists()) {
            ocrDirFile.mkdirs();
        }
        faceSideFile = new File(ocrDir + "face_side.jpg");
        if (!faceSideFile.exists()) {
            try {
                faceSideFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        frontCropFile = new File(ocrDir + "front_crop.jpg");
        if (!frontCropFile.exists()) {
            try {
                frontCropFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cameraDataUtils = CameraGlobalDataUtils.getInstance(captureActivity.getApplicationContext());
        screenSize = cameraDataUtils.getRealDisplaySize();

        if (isBankCard) {
            blurThreshold = WbCloudOcrSDK.getInstance().getNewBankCardBlur();
            sizePercentThreshold = WbCloudOcrSDK.getInstance().getBankcardSizePercent();

            bankcardNoFile = new File(ocrDir + "bankcard_no.jpg");
            if (!bankcardNoFile.exists()) {
                try {
                    bankcardNoFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            nationSideFile = new File(ocrDir + "nation_side.jpg");
            if (!nationSideFile.exists()) {
                try {
                    nationSideFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            backCropFile = new File(ocrDir + "back_crop.jpg");
            if (!backCropFile.exists()) {
                try {
                    backCropFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            blurThreshold = WbCloudOcrSDK.getInstance().getNewIdCardBlur();
            sizePercentThreshold = WbCloudOcrSDK.getInstance().getIdCardSizePercent();
        }

        WLogger.d(TAG, "onPreviewCallbak模糊度 blurThreshold=" + blurThreshold);
        WLogger.d(TAG, "onPreviewCallbak sizePercentThreshold=" + sizePercentThreshold);
        // frameCount sets how many failing frames in a row trigger a tip, and textTime how long a
        // tip holds before it may change.
        frameCount = WbCloudOcrSDK.getInstance().getFrameCount();
        textTime = WbCloudOcrSDK.getInstance().getOcrResultTextTime();
        warningShown = false;
    }

    /**
     * Called only from the continuous ID path after one side succeeded. It restarts the frame
     * count, reopens the gate, flips the expected side and tells the mask and the activity. The
     * detect streak was already reset to 0 when the upload was triggered.
     */
    private void resetAndToggleSide() {
        frameIndex = 0;
        readyForFrame = true;
        frontSide = !frontSide; // 正反面切换
        mMaskView.setShouldFront(frontSide);

        captureActivity.onSideSwitched();  // 没集齐正反面提示翻面
    }

    /**
     * Returns the accumulated continuous-mode result, or null if no continuous-mode side has
     * succeeded.
     */
    public EXIDCardResult getIdCardResult() {
        return idCardResult;
    }

    /**
     * Must be called before preview frames arrive: it supplies the thread for processPreviewFrame
     * and tip resets, and loads cameraResolution, which saveFrameAsJpeg needs.
     */
    public void setHandler(Handler previewHandler) {
        this.mHandler = previewHandler;
        cameraResolution = cameraDataUtils.getCameraResolution() ;
    }

    public boolean isWarningShown() {
        return warningShown;
    }

    public long getConsecutiveSuccessCount() {
        return consecutiveSuccessCount;
    }

    /**
     * Gate between the camera callback and the handler. It is cleared when a frame is posted and
     * set again by whichever processing or failure path finishes with that frame, so frames
     * arriving in the meantime are dropped.
     */
    private volatile boolean readyForFrame = true;
    /**
     * Lets the first delivered frame stamp previewStartTime, which the 300 ms discard below
     * measures from.
     */
    private volatile boolean firstFrame = true;
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(firstFrame) {
            firstFrame = false;
            previewStartTime = System.currentTimeMillis();
            WLogger.d(TAG, "start preview time:" + previewStartTime);
        }

        // 预览开始后 300ms 内的图像丢弃
        if(System.currentTimeMillis() - previewStartTime < 300) {
            WLogger.d(TAG, "preview throw away first second data!");
            return ;
        }

        try {
            if(readyForFrame) {
                readyForFrame = false;
                // The preview buffer is handed to the handler thread as it is; width and height
                // for the native steps are read from the SDK when the runnable runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null) {
                            return;
                        }
                        processPreviewFrame(data, WbCloudOcrSDK.getInstance().getPreviwWidth(),
                                WbCloudOcrSDK.getInstance().getPreviewHeight());
                    }
                });
            }
        } catch (Exception e) {
            // If posting throws, the gate reopens so a later frame can try again.
            e.printStackTrace();
            readyForFrame = true;
        }
    }
}

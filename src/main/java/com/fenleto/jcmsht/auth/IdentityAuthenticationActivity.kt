/*
 * Runs an identity check in two steps: the user scans both sides of an ID card with WbCloudOcrSDK,
 * then passes a face comparison with WbCloudFaceVerifySdk, and the result is posted to the
 * backend. OCR starts from an image tap and passes a permission request. A nonce-type sign is then
 * fetched and handed, with a mode string, to mSHandler, for which this activity is the Host;
 * openOcr and openGrade take that sign and nonce and start the SDKs. Submit validates the form,
 * fetches a sign and a faceId built from the front photo's Base64, and openGrade applies the
 * faceAuthScore threshold before getFaceAuth reports the outcome and closes the screen. userId,
 * orderNo, frontUrl, backUrl and detailImgPathFront are fields shared by these steps, so each step
 * reads what an earlier request wrote.
 */
package com.fenleto.jcmsht.auth

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import app.config.SdkConfig
import app.core.ActionNames
import app.core.AppData
import app.identity.handler.DatePickerDialog
import app.identity.handler.IdentityHandler
import app.util.Preferences
import app.ui.binding.ActivityIdentityAuthenticationBinding
import app.util.CommonUtils
import app.util.ConfirmDialog
import app.util.ImageLoader
import app.util.clickAllNoRepeat
import app.util.showToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.auth.model.FaceIdBean
import com.fenleto.jcmsht.auth.model.RealNameBean
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyFaceAuth
import com.fenleto.jcmsht.common.model.BodyFaceId
import com.fenleto.jcmsht.common.model.BodyGetSign
import com.fenleto.jcmsht.common.model.BodyRealName
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.IdentityAuthentication.model.ErrorAuth
import com.fenleto.jcmsht.tabmine.IdentityAuthentication.model.FaceAuth
import com.fenleto.jcmsht.tabmine.login.model.User
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK.IDCardScanResultListener
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK.WBOCRTYPEMODE
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Implements IdentityHandler.Host so mSHandler can be built from this activity as a field
 * initializer, before initViews runs.
 */
class IdentityAuthenticationActivity : MyBaseVBActivity<ActivityIdentityAuthenticationBinding>(), IdentityHandler.Host {
    companion object {
        /**
         * Used only as the requestType tag for uploadImage, to choose whether an upload fills the
         * front-side preview and URL or the back-side ones.
         */
        const val REQUEST_CODE_FRONT = 12002
        const val REQUEST_CODE_BACK = 12003
    }

    /**
     * Created in initViews; getNonce and startGradeCheck dereference it with !!, so they must not
     * run before initViews.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only by the two ID-image taps, before the permission request, so it is set by the
     * time openOcr and its result callback read it.
     */
    private lateinit var ocrType: WbCloudOcrSDK.WBOCRTYPEMODE
    /**
     * Server-side image paths, from uploadImage or from the loaded profile; submit stops while
     * either is empty, and both are sent in getFaceAuth.
     */
    private var frontUrl: String = ""
    private var backUrl: String = ""
    /**
     * Tells the single shared date picker callback whether to write the start-date or the end-date
     * field.
     */
    private var isStartDate: Boolean = true
    /**
     * Regenerated before each sign request, and read later by openOcr and openGrade, so the SDK
     * receives the same userId the sign was requested with.
     */
    private var userId: String = ""
    private var orderNo: String = ""
    private var type: String = ""
    /**
     * Stays -2 until loadUserInfo copies the profile status into it.
     */
    private var status: Int = -2

    // 本地的头像地址
    private var picUrl: String = ""

    // 身份证头像面图片的Base64
    private var detailImgPathFront: String = ""

    private var nameOld: String = ""
    private var idOld: String = ""
    private var ocrChannel: String = ""
    /**
     * Similarity threshold as text from loadInfo; empty means the face SDK's own verdict is kept.
     */
    private var faceAuthScore: String = ""
    /**
     * Profile flag; the value "02" makes loadUserInfo leave this screen at once.
     */
    private var faceAuthFlg: String = ""
    private val mSHandler = IdentityHandler(this)
    /**
     * Starts empty, is filled from the profile, and is recomputed in getFaceAuth before
     * submission.
     */
    private var editFlg: String = ""

    /**
     * 1.获取sign
     */
    private fun getSign(type: String) {
        // A fresh id made of "userId_" plus the current milliseconds; getFaceId and openGrade both
        // use this same value.
        userId = "userId_" + System.currentTimeMillis()
        RequestClient.getInstance().getSign(BodyGetSign(userId, "SIGN"))
            .subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
                override fun onNext(o: RealNameBean) {
                    // The literal text "null" is treated as missing, the same as a null or empty
                    // sign.
                    if (!o.sign.isNullOrEmpty() && o.sign != "null") {
                        // Chains to step 2, passing the mode string through so the handler message
                        // carries it.
                        getFaceId(type, o.sign!!, o.nonce, userId)
                    } else {
                        // A missing sign is reported through the handler with code -100 instead of
                        // going on to getFaceId.
                        mSHandler.sendErrorMessage(-100, "sign is null.")
                    }
                }

                // On a network error the spinner shown by startGradeCheck is closed; the base
                // subscriber's own handling runs first.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    dismissProgress()
                }
            })
    }

    /**
     * 2.获取faceid
     */
    private fun getFaceId(
        type: String,
        sign: String,
        nonce: String?,
        userId: String
    ) {
        // Sends the typed name and ID number, the userId of this attempt and the front photo's
        // Base64 from detailImgPathFront; if no front photo was captured or loaded, that Base64 is
        // still the empty string.
        RequestClient.getInstance().getFaceId(
            BodyFaceId(
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                userId,
                detailImgPathFront,
                "2",
                sign,
                nonce!!
            )
        ).subscribe(object : ProgressSubscriber<FaceIdBean>(mActivity, false) {
            override fun onNext(o: FaceIdBean) {
                if (!o.faceId.isNullOrEmpty()) {
                    // The faceId and orderNo from the server travel with the sign and nonce to
                    // openGrade as its faceId and orderNum arguments.
                    mSHandler.sendModeMessage(
                        type,
                        sign,
                        nonce,
                        o.faceId,
                        o.orderNo
                    )
                } else {
                    // An empty faceId only closes the spinner; no message is shown.
                    dismissProgress()
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissProgress()
            }
        })
    }

    /**
     * 3.人脸识别服务接口
     */
    private fun getFaceAuth(
        result: Boolean,
        liveRate: String,
        similarity: String,
        jsonError: String
    ) {
        // Compares the current name and ID number with the values cached in Preferences by
        // loadUserInfo or by front-side OCR.
        val sameInfo = getText(mBinding.etIdentityName) == Preferences.getString("id_card_name", "")
                && getText(mBinding.etIdentityIDCard) == Preferences.getString("id_card_num", "")
        // 姓名和身份证号与保存的身份信息一致时为02，否则为01
        if (editFlg.isNullOrEmpty()) {
            // With no editFlg from the profile the flag is always derived; for example, if the
            // name field still equals the cached name and the ID number is unchanged, it becomes
            // "02".
            editFlg = if (sameInfo) "02" else "01"
        } else if (!Preferences.getString("id_card_name").isNullOrEmpty()
            && !Preferences.getString("id_card_num").isNullOrEmpty()
        ) {
            // With a profile editFlg, it is overridden only when both cached values exist;
            // otherwise the server's editFlg is sent unchanged.
            editFlg = if (sameInfo) "02" else "01"
        }
        // Posts the form, both image paths, the face verdict, the liveness and similarity values
        // and the SDK result as JSON.
        RequestClient.getInstance().getFaceAuth(
            BodyFaceAuth(
                editFlg,
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                getText(mBinding.tvIdentityEndDate),
                frontUrl,
                backUrl,
                result,
                liveRate,
                similarity,
                "02",
                "",
                jsonError
            )
        ).subscribe(object : ProgressSubscriber<String>(mActivity, false) {
            // Any success response opens the result screen in its success state and closes this
            // one, whatever the body holds.
            override fun onNext(o: String) {
                IdentityAuthenticationSuccessOrFailActivity.Launcher.start(this@IdentityAuthenticationActivity, true, "")
                finish()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                dismissProgress()
                // A failed post opens the result screen in its failure state with the error
                // message, and this screen closes as well.
                IdentityAuthenticationSuccessOrFailActivity.Launcher.start(this@IdentityAuthenticationActivity, false, throwable.message)
                finish()
            }
        })

    }

    // 请求获取nonce和sign
    private fun getNonce(type: String) {
        // Shows the spinner first; openOcr closes it when the OCR SDK login succeeds or fails.
        progressDialog!!.show()
        userId = "userId_" + System.currentTimeMillis()
        // orderNo and userId are both set here and read later by openOcr when it builds the OCR
        // input data.
        orderNo = "jcm" + System.currentTimeMillis()
        // Uses the "NONCE" type, where getSign uses "SIGN"; on success faceId and orderNo go to
        // the handler as empty strings, since OCR needs neither.
        RequestClient.getInstance().getSign(BodyGetSign(userId, "NONCE"))
            .subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
                override fun onNext(o: RealNameBean) {
                    if (o.sign.isNullOrEmpty() || o.sign == "null") {
                        mSHandler.sendErrorMessage(-100, "sign is null.")
                    } else {
                        mSHandler.sendModeMessage(type, o.sign, o.nonce, "", "")
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    dismissProgress()
                }
            })
    }

    /**
     * Closes any earlier dialog before replacing it, so the old instance is not left on screen.
     */
    private fun initProgressDialog() {
        progressDialog?.dismiss()
        // Both branches create the same dialog; below API 14 the inverse background is also
        // forced.
        if (Build.VERSION.SDK_INT >= 14) {
            progressDialog = ProgressDialog(this)
        } else {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setInverseBackgroundForced(true)
        }
        // Non-cancelable and indeterminate, so the user cannot dismiss it; every request path must
        // call dismissProgress or dismiss it directly.
        progressDialog!!.apply {
            setMessage("加载中...")
            isIndeterminate = true
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }

    private fun uploadImage(path: String, requestType: Int) {
        val file = File(path)
        // The cropped image is sent as the multipart field "file" under its own file name.
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        // Unlike the other requests, this subscriber is built with true as its second argument.
        RequestClient.getInstance().upload(3, body)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Any) {
                    // The response is parsed as JSON; getString throws JSONException when "result"
                    // is absent, while an empty value leads to the retry toast.
                    val result = JSONObject(t.toString()).getString("result")
                    if (!TextUtils.isEmpty(result)) {
                        // The front side also keeps the local path and encodes the decoded bitmap
                        // to Base64, which getFaceId later sends for the face comparison.
                        if (requestType == REQUEST_CODE_FRONT) {
                            ImageLoader.loadWithoutCache(path, mBinding.ivIdFront)
                            frontUrl = result
                            picUrl = path //本地的头像地址
                            detailImgPathFront =
                                CommonUtils.byte2Base64(CommonUtils.bitmap2Byte(BitmapFactory.decodeFile(picUrl)))
                        }
                        // The back side only updates its preview and backUrl.
                        if (requestType == REQUEST_CODE_BACK) {
                            ImageLoader.loadWithoutCache(path, mBinding.ivIdBack)
                            backUrl = result
                        }
                    } else {
                        showToast(this@IdentityAuthenticationActivity, "图片上传失败，请重新上传")
                    }
                }
            })
    }

    private fun loadUserInfo() {
        RequestClient.getInstance().getSelfInfo().subscribe(object : ProgressSubscriber<User>(mActivity, false) {
            override fun onNext(o: User) {
                // These profile fields are copied before the redirect check, so they are stored
                // even when the screen closes.
                faceAuthFlg = o.faceAuthFlg
                editFlg = o.editFlg
                status = o.status
                // A faceAuthFlg of "02" opens the result screen in its failure state with an empty
                // message and closes this screen before the form is touched.
                if (faceAuthFlg == "02") {
                    IdentityAuthenticationSuccessOrFailActivity.Launcher.start(this@IdentityAuthenticationActivity, false, "")
                    finish()
                    return
                }
                // 用户信息只回显一次
                if (!frontHadLoaded) {
                    // Only the first response that gets past the redirect check fills the form;
                    // any later one returns here and keeps the user's edits.
                    frontHadLoaded = true
                } else {
                    return
                }
                // Only status 3 fills the form from the profile; for any other status the fields
                // stay as they are.
                if (o.status == 3) {
                    // The checkbox is ticked when the stored end date is the literal "长期"; its
                    // listener then rewrites the end-date field, which the next line sets again.
                    mBinding.cb.isChecked = o.idCardEndDate == "长期"
                    mBinding.etIdentityName.setText(o.userName ?: "")
                    mBinding.etIdentityIDCard.setText(o.idCardFull ?: "")
                    mBinding.tvIdentityStartDate.setText(o.idCardStartDate ?: "")
                    mBinding.tvIdentityEndDate.setText(o.idCardEndDate ?: "")

                    if (!TextUtils.isEmpty(o.idCardFrontUrlPath)) {
                        ImageLoader.loadWithoutCache(o.idCardFrontUrlPath, mBinding.ivIdFront)
                    }
                    if (!TextUtils.isEmpty(o.idCardOppositeUrlPath)) {
                        ImageLoader.loadWithoutCache(o.idCardOppositeUrlPath, mBinding.ivIdBack)
                    }

                    frontUrl = o.idCardFrontUrl ?: ""
                    backUrl = o.idCardOppositeUrl ?: ""
                    // The cached name and number become the baseline that getFaceAuth compares
                    // against to choose editFlg.
                    Preferences.putString("id_card_name", o.userName ?: "")
                    Preferences.putString("id_card_num", o.idCardFull ?: "")
                    // 获取客户身份证照片进行人脸识别
                    if (!o.idCardFrontUrlPath.isNullOrEmpty()) {
                        Glide.with(this@IdentityAuthenticationActivity).asBitmap().load(o.idCardFrontUrlPath)
                            .into(object : SimpleTarget<Bitmap>() {
                                // Runs after the image loads; if submit is tapped before this,
                                // detailImgPathFront may still be empty.
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    detailImgPathFront =
                                        CommonUtils.byte2Base64(CommonUtils.bitmap2Byte(resource))
                                }
                            })
                    }
                }
            }
        })
    }

    // 获取OCR渠道和人脸比对阈值
    private fun loadInfo() {
        RequestClient.getInstance().info().subscribe(object : ProgressSubscriber<Any>(mActivity, false) {

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
            }

            // optString gives an empty string for a missing key, so a response without
            // "faceAuthScore" turns the threshold off.
            override fun onNext(o: Any) {
                try {
                    val jsonObject = JSONObject(o.toString())
                    ocrChannel = jsonObject.optString("appOCRChannel") ?: ""
                    faceAuthScore = jsonObject.optString("faceAuthScore") ?: ""
                } catch (e: JSONException) {
                    // Malformed JSON is only logged, and both values stay as they were.
                    e.printStackTrace()
                }
            }
        })
    }

    // 打开人脸识别
    override fun openGrade(sign: String?, nonce: String, faceId: String, orderNum: String) {
        // The SDK input uses GRADE mode, the webank app id and licence from SdkConfig, and the
        // userId set by the latest sign request.
        val inputData = Bundle().also {
            it.putSerializable(
                "inputData",
                WbCloudFaceVerifySdk.InputData(
                    faceId,
                    orderNum,
                    SdkConfig.webankAppId,
                    "1.0.0",
                    nonce,
                    userId,
                    sign,
                    FaceVerifyStatus.Mode.GRADE,
                    SdkConfig.licence
                )
            )
            it.putBoolean("videoUpload", true)
            it.putBoolean("videoCheck", true)
            it.putBoolean("isEnableLog", false)
            it.putString("customerTipsInLive", "请将镜头对准您的面部")
        }
        // Set before the SDK starts so startGradeCheck ignores further taps; it is cleared in
        // onFinish and in onLoginFailed.
        isFaceVerifying = true
        WbCloudFaceVerifySdk.getInstance()
            .initSdk(this, inputData, object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    // Closes the spinner opened by startGradeCheck once the SDK login succeeds.
                    dismissProgress()
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@IdentityAuthenticationActivity,
                        object : WbCloudFaceVerifyResultListener {
                            override fun onFinish(result: WbFaceVerifyResult?) {
                                isFaceVerifying = false

                                if (result == null) {
                                    Log.e("TAG", "sdk返回结果为空！")
                                } else if (!result.isSuccess
                                    && result.error.domain != "WBFaceErrorDomainCompareServer"
                                ) {
                                    val msg = result.error.desc
                                    showToast(this@IdentityAuthenticationActivity, msg)
                                } else {
                                    // A successful result may carry no error object, so an empty
                                    // one is created to allow the error fields to be read below.
                                    if (result.error == null) {
                                        result.error = WbFaceError()
                                    }

                                    var succ = result.isSuccess
                                    // Only a comparison-server failure is checked against the
                                    // threshold; any other outcome keeps the SDK's isSuccess.
                                    if (!result.isSuccess && result.error.domain == "WBFaceErrorDomainCompareServer") {
                                        // 比对未通过时，按后台配置的阈值判断
                                        // 未配置阈值时以本次结果为准
                                        if (TextUtils.isEmpty(faceAuthScore))
                                            succ = result.isSuccess
                                        else {
                                            val faceAuthScoreFloat =
                                                result.similarity?.toFloatOrNull()
                                            // Passes when the similarity meets the threshold; for
                                            // example, threshold "80" with similarity "82.5" gives
                                            // true, while a missing or non-numeric similarity
                                            // gives false. A non-numeric threshold makes toFloat
                                            // throw.
                                            succ = faceAuthScoreFloat != null && faceAuthScoreFloat >= faceAuthScore.toFloat()
                                        }
                                    } else
                                        succ = result.isSuccess
                                    isFaceSuccess = succ


                                    // 根据返回的信息判断是否验证成功，然后提交状态
                                    getFaceAuth(
                                        isFaceSuccess,
                                        result.liveRate ?: "",
                                        result.similarity ?: "",
                                        Gson().toJson(
                                            FaceAuth(
                                                result.orderNo ?: "",
                                                result.sign ?: "",
                                                result.similarity ?: "",
                                                ErrorAuth(
                                                    result.error.code ?: "",
                                                    result.error.reason ?: "",
                                                    result.error.domain ?: "",
                                                    result.error.desc ?: ""
                                                ),
                                                result.isSuccess
                                            )
                                        )
                                    ) //请求后台,告知验证结果
                                }
                                // After every finished attempt the userId is replaced and the SDK
                                // released; the next attempt gets a new userId from getSign
                                // anyway.
                                userId = "jcm" + System.currentTimeMillis()
                                WbCloudFaceVerifySdk.getInstance().release()
                            }
                        })
                }

                // Login failure clears the busy flag and closes the spinner; both branches show
                // the error reason the same way, then the SDK is released.
                override fun onLoginFailed(error: WbFaceError) {
                    isFaceVerifying = false
                    dismissProgress()
                    if (error.domain == "WBFaceErrorDomainParams") {
                        showToast(this@IdentityAuthenticationActivity, error.reason)
                    } else {
                        showToast(this@IdentityAuthenticationActivity, error.reason)
                    }
                    WbCloudFaceVerifySdk.getInstance().release()
                }
            })
    }

    // 打开OCR识别
    override fun openOcr(sign: String, nonce: String) {
        val inputData = Bundle()
        // The input uses the orderNo and userId that getNonce set just before its request.
        inputData.putSerializable(
            "inputData",
            WbCloudOcrSDK.InputData(orderNo, SdkConfig.webankAppId, "1.0.0", nonce, userId, sign)
        )

        inputData.putString("title_bar_color", "#ffffff")
        inputData.putString("title_bar_content", "身份证识别")
        val config = WbCloudOcrConfig.getInstance()
        config.setRetCrop(true) //设为true，结果中返回裁剪后的身份证照片
        WbCloudOcrSDK.getInstance()
            .init(this, ocrType, inputData, object : WbCloudOcrSDK.OcrLoginListener {
                override fun onLoginSuccess() {
                    progressDialog?.dismiss()
                    WbCloudOcrSDK.getInstance().startActivityForOcr(
                        this@IdentityAuthenticationActivity,
                        object : IDCardScanResultListener {
                            // The null-result toast is posted to the UI thread; the code that
                            // follows still runs, and does nothing when wxresult is null.
                            override fun onFinish(code: String?, msg: String?, wxresult: Parcelable?) {
                                runOnUiThread {
                                    if (wxresult == null) {
                                        showToast(this@IdentityAuthenticationActivity, "请识别正确身份证照片")
                                    }
                                }
                                // The shown taps set only the front-side and back-side modes, so
                                // in practice only the two branches below act.
                                if (ocrType == WBOCRTYPEMODE.WBOCRSDKTypeNormal || ocrType == WBOCRTYPEMODE.WBOCRSDKTypeContinus || ocrType == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide || ocrType == WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                                    if (wxresult != null) {
                                        val exidCardResult = (wxresult as EXIDCardResult)
                                        // 正面
                                        if (ocrType == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                                            // Each non-empty OCR field fills the form and also
                                            // updates the Preferences baseline, so a freshly
                                            // scanned card later counts as unedited in
                                            // getFaceAuth.
                                            if (!exidCardResult.name.isNullOrEmpty()) {
                                                mBinding.etIdentityName.setText(exidCardResult.name ?: "")
                                                Preferences.putString(
                                                    "id_card_name",
                                                    exidCardResult.name
                                                )
                                            }
                                            if (!exidCardResult.cardNum.isNullOrEmpty()) {
                                                mBinding.etIdentityIDCard.setText(exidCardResult.cardNum ?: "")
                                                Preferences.putString(
                                                    "id_card_num",
                                                    exidCardResult.cardNum
                                                )
                                            }

                                            // The cropped front image is uploaded only when its
                                            // path is non-empty; uploadImage then sets frontUrl
                                            // and detailImgPathFront.
                                            exidCardResult.frontCropSrc?.takeIf { it.isNotEmpty() }
                                                ?.let {
                                                    uploadImage(
                                                        it,
                                                        REQUEST_CODE_FRONT
                                                    )
                                                }

                                        }
                                        // 反面
                                        if (ocrType == WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                                            // The cropped back image is uploaded the same way,
                                            // which sets backUrl.
                                            exidCardResult.backCropSrc?.let {
                                                if (it.isNotEmpty()) uploadImage(
                                                    it,
                                                    REQUEST_CODE_BACK
                                                )
                                            }
                                            // The validity text is split on "-"; for example
                                            // "20200101-20300101" gives start "20200101" and end
                                            // "20300101", and "20200101-长期" ticks the checkbox and
                                            // sets the end to "长期".
                                            if (!exidCardResult.validDate.isNullOrEmpty() && exidCardResult.validDate.contains(
                                                    "-"
                                                )
                                            ) {
                                                val split: List<String> =
                                                    exidCardResult.validDate.split("-")
                                                mBinding.tvIdentityStartDate.setText(split.first())
                                                // The last element is used as the end date, so any
                                                // extra dashes only affect which piece comes first
                                                // and which comes last.
                                                mBinding.cb.isChecked = split[split.size - 1] == "长期"
                                                mBinding.tvIdentityEndDate.setText(split[split.size - 1])

                                            }

                                        }
                                    }
                                }
                            }
                        })
                }

                override fun onLoginFailed(code: String, msg: String) {
                    // Closes the spinner shown by getNonce; either failure code just shows the
                    // SDK's message.
                    progressDialog?.dismiss()
                    if (code == "-20000") {
                        showToast(this@IdentityAuthenticationActivity, msg)
                    } else {
                        showToast(this@IdentityAuthenticationActivity, msg)
                    }
                }
            });
    }

    /**
     * 实名认证信息
     */
    private fun realName() {
        if (AppData.getInstance().user.status == 3) {
            BodyRealName(
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                if (!mBinding.cb.isChecked) getText(mBinding.tvIdentityEndDate) else "长期",
                frontUrl,
                backUrl
            )
        } else {
            BodyRealName(
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                if (!mBinding.cb.isChecked) getText(mBinding.tvIdentityEndDate) else "长期",
                frontUrl,
                backUrl
            )
        }
    }

    /**
     * isFaceSuccess keeps the final verdict that openGrade passes to getFaceAuth.
     */
    private var isOpenGrade: Boolean = false
    private var isFaceSuccess: Boolean = false
    private var willJumpToOcr = false
    /**
     * Also gates startGradeCheck so a second tap during a verification does nothing.
     */
    private var isFaceVerifying = false // 是否正在人脸识别中
    /**
     * Set by the first profile response that fills the form, so the form is filled at most once.
     */
    private var frontHadLoaded = false

    // 申请存储和相机权限，通过后开始OCR识别
    private fun requestCameraPermissions() {
        // Requests storage and camera access; the explain dialog and the go-to-settings dialog
        // cover permissions the user has denied.
        PermissionX.init(this)
            .permissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
            .onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
            })
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取存储、相机权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->"
                            + resources.getString(R.string.app_name) + "->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // On full grant the OCR flow starts; ocrType, set by the tap, decides which
                    // side is scanned.
                    type = "data_mode_ocr"
                    getNonce(type)
                } else {
                    // Any denial stops here with a message and no request is sent.
                    showMessage("请先同意权限请求方可操作")
                }
            }
    }

    // 打开人脸识别
    private fun startGradeCheck() {
        // Returns at once while a face verification is running, before the spinner or a sign
        // request.
        if (isFaceVerifying) return
        progressDialog!!.show()
        // Starts the chain getSign, getFaceId, handler, openGrade, getFaceAuth.
        getSign("data_mode_grade") // 开始获取sign
    }

    /**
     * Safe to call when no dialog exists, thanks to the null-safe call.
     */
    fun dismissProgress() {
        progressDialog?.dismiss()
    }

    override fun createBinding() = ActivityIdentityAuthenticationBinding.inflate(layoutInflater)

    override fun initViews() {
        setTitleText("人脸核身")
        // Registration is paired with the unregister call in onDestroy; onMessageEvent receives
        // the events.
        EventBus.getDefault().register(this)
        initProgressDialog()
        // Both loads run in parallel; faceAuthScore may still be empty if the user finishes face
        // verification before loadInfo returns.
        loadInfo()
        loadUserInfo()
        // One picker serves both date fields; the chosen date loses its dashes, for example
        // "2020-01-01" is written as "20200101".
        val picker = DatePickerDialog(this@IdentityAuthenticationActivity) {
            if (isStartDate) {
                mBinding.tvIdentityStartDate.text = it.replace("-", "")
            } else {
                mBinding.tvIdentityEndDate.text = it.replace("-", "")
                // 选择了结束日期
                if (it.isNotEmpty()) {
                    // A chosen end date unticks the long-term checkbox; this branch only runs when
                    // the box is already clear, since the end-date tap is refused while it is
                    // ticked.
                    mBinding.cb.isChecked = false
                }
            }
        }
        mBinding.apply {

            // Ticking writes "长期" into the end-date field and unticking clears it, so the field
            // and the checkbox stay in step.
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    //选中
                    tvIdentityEndDate.text = "长期"
                } else {
                    //未选中
                    tvIdentityEndDate.text = ""
                }
            }
            // A single click handler for the five views, dispatched by view id.
            clickAllNoRepeat(
                btnSubmit,
                ivIdFront,
                ivIdBack,
                tvIdentityStartDate,
                tvIdentityEndDate
            ) {
                when (it.id) {
                    R.id.tvIdentityStartDate -> {
                        isStartDate = true
                        if (!picker.isShowing) {
                            picker.show()
                        }
                    }
                    R.id.tvIdentityEndDate -> {
                        // While the card is marked long-term the end date cannot be picked.
                        if (cb.isChecked) {
                            showToast(this@IdentityAuthenticationActivity, "身份证为长期，不可选择结束日期")
                            return@clickAllNoRepeat
                        }
                        isStartDate = false
                        if (!picker.isShowing) {
                            picker.show()
                        }
                    }
                    R.id.ivIdFront -> {
                        ocrType = WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
                        // With camera and write-storage access already granted it goes straight to
                        // the request; otherwise an explanation dialog comes first and the request
                        // runs only on confirm.
                        if (PermissionX.isGranted(
                                this@IdentityAuthenticationActivity,
                                "android.permission.CAMERA"
                            ) && PermissionX.isGranted(
                                this@IdentityAuthenticationActivity,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            requestCameraPermissions()
                        } else {
                            ConfirmDialog(this@IdentityAuthenticationActivity).show(
                                "相机/储存/相册权限使用说明",
                                "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                                "确定",
                                "取消",
                                object : ConfirmDialog.ConfirmCallback {
                                    override fun onConfirm() {
                                        requestCameraPermissions()
                                    }
                                })
                        }
                    }
                    R.id.ivIdBack -> {
                        ocrType = WBOCRTYPEMODE.WBOCRSDKTypeBackSide
                        // Same flow as the front image, but in back-side mode.
                        if (PermissionX.isGranted(
                                this@IdentityAuthenticationActivity,
                                "android.permission.CAMERA"
                            ) && PermissionX.isGranted(
                                this@IdentityAuthenticationActivity,
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        ) {
                            requestCameraPermissions()
                        } else {
                            ConfirmDialog(this@IdentityAuthenticationActivity).show(
                                "相机/储存/相册权限使用说明",
                                "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                                "确定",
                                "取消",
                                object : ConfirmDialog.ConfirmCallback {
                                    override fun onConfirm() {
                                        requestCameraPermissions()
                                    }
                                })
                        }
                    }
                    R.id.btnSubmit -> {
                        // Fields are checked in a fixed order and the first missing one stops the
                        // submit with its own toast.
                        if (isEmptyText(etIdentityName)) {
                            showToast(this@IdentityAuthenticationActivity, "请输入姓名")
                            return@clickAllNoRepeat
                        }
                        if (isEmptyText(etIdentityIDCard)) {
                            showToast(this@IdentityAuthenticationActivity, "请输入身份证号")
                            return@clickAllNoRepeat
                        }
                        if (isEmptyText(tvIdentityStartDate)) {
                            showToast(this@IdentityAuthenticationActivity, "请输入身份证开始有效期")
                            return@clickAllNoRepeat
                        }
                        if (frontUrl.isEmpty()) {
                            showToast(this@IdentityAuthenticationActivity, "身份证头像面不能为空")
                            return@clickAllNoRepeat
                        }
                        if (backUrl.isEmpty()) {
                            showToast(this@IdentityAuthenticationActivity, "身份证国徽面不能为空")
                            return@clickAllNoRepeat
                        }
                        // The end date is required only when the long-term checkbox is clear.
                        if (isEmptyText(tvIdentityEndDate) && !cb.isChecked) {
                            showToast(this@IdentityAuthenticationActivity, "请输入身份证结束有效期")
                            return@clickAllNoRepeat
                        }
                        // Starts face verification only after every check above has passed.
                        startGradeCheck()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The cached name and number are cleared, so the editFlg baseline lasts only while this
        // screen is open.
        Preferences.remove("id_card_num")
        Preferences.remove("id_card_name")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Any EventMessage with ACTION_FINISH_PAGE closes this screen on the main thread.
        if (event.type == ActionNames.ACTION_FINISH_PAGE) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}

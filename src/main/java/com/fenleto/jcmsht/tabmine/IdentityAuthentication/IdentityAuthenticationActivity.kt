/*
 * Collects identity-card data for real-name verification, either from gallery images that are
 * uploaded and then read by a server OCR call, or from an OCR SDK scan that fills the form on the
 * device and then uploads the cropped image. On submit, a faceVerifyFlag of "01" runs a chain: a
 * sign request, a faceId request, ocrPresenter.sendModeMessage, then the face verification in
 * openGrade, whose result goes to submitFaceAuth; any other flag posts the form straight through
 * submitRealName. The steps share mutable fields: the uploaded image paths, the front-image
 * Base64, userId and ocrOrderNo. They also share the Preferences keys id_card_name and
 * id_card_num, which onDestroy removes. initViews must run first, because it builds the progress
 * dialog, starts the config and profile loads, and assigns mPopupWindow.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.RequiresApi

import app.config.SdkConfig
import app.core.ActionNames
import app.core.AppData
import app.dialog.PhotoSelectPopupWindow
import app.identity.handler.DatePickerDialog
import app.identity.handler.IdentityHandler
import app.ui.binding.ActivityIdentityAuthenticationBinding
import app.util.CommonUtils
import app.util.ConfirmDialog
import app.util.ImageEngineProvider
import app.util.ImageLoader
import app.util.Preferences
import app.util.ToastUtils
import app.util.ViewClickUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyFaceAuth
import com.fenleto.jcmsht.common.model.BodyFaceId
import com.fenleto.jcmsht.common.model.BodyGetSign
import com.fenleto.jcmsht.common.model.BodyOcr
import com.fenleto.jcmsht.common.model.BodyRealName
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.IdentityAuthentication.model.ErrorAuth
import com.fenleto.jcmsht.tabmine.IdentityAuthentication.model.FaceAuth
import com.fenleto.jcmsht.auth.model.FaceIdBean
import com.fenleto.jcmsht.auth.model.RealNameBean
import com.fenleto.jcmsht.tabmine.login.model.User
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.net.resultmodel.EXIDCardResult
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements IdentityHandler.Host, and openOcr and openGrade are overrides of that interface.
 * ocrPresenter is built with this activity, so sign results passed to it through sendModeMessage
 * carry the mode, sign and nonce on to those methods.
 */
class IdentityAuthenticationActivity : MyBaseVBActivity<ActivityIdentityAuthenticationBinding>(), IdentityHandler.Host {
    /**
     * The two codes serve as PictureSelector request codes and also as the type argument of
     * uploadImage. onActivityResult passes its requestCode straight through, so the values must
     * stay distinct and must match the checks in uploadImage.
     */
    companion object {
        /**
         * 选择正面身份证标志
         */
        const val REQUEST_FRONT_PHOTO = 12002

        /**
         * 选择反面身份证标志
         */
        const val REQUEST_BACK_PHOTO = 12003
    }

    /**
     * Built in initProgressDialog and shown with a non-null assertion in startGradeFlow and
     * requestNonceSign, so initProgressDialog has to run before either flow can start.
     */
    private var progressDialog: ProgressDialog? = null
    private var isUploading = false
    private var isLocked = false
    /**
     * Keeps the profile prefill in loadSelfInfo to the first successful response, so a later
     * reload cannot overwrite what the user has typed or scanned.
     */
    private var userInfoLoaded = false
    /**
     * Set to true in openGrade before the SDK starts, and set back to false on login failure or
     * when a result arrives. While it is true, startGradeFlow returns at once, so a second submit
     * cannot start another verification.
     */
    private var faceVerifying = false
    /**
     * Set by tapping the front or back image and read by the popup's gallery branch to choose
     * REQUEST_BACK_PHOTO or REQUEST_FRONT_PHOTO.
     */
    internal var isBackSide = false
    /**
     * True when the image comes from the SDK scan. uploadImage then skips the server OCR, because
     * openOcr's result callback has already filled the fields.
     */
    private var isTakePhoto = false
    /**
     * Assigned at the end of initViews. The click handlers that show it run only after a user tap,
     * which happens after that assignment.
     */
    internal lateinit var mPopupWindow: PhotoSelectPopupWindow
    /**
     * type is set only by the front or back image clicks. openOcr reads it, so the scan is
     * reachable only after one of those clicks.
     */
    internal lateinit var type: WbCloudOcrSDK.WBOCRTYPEMODE
    /**
     * Server paths of the uploaded card images, taken from the upload response's "result" or from
     * the profile. Both submit requests send them.
     */
    internal var frontImageUrl: String = ""
    internal var backImageUrl: String = ""
    /**
     * Tells the single date-picker callback whether the chosen date goes into the start field
     * (true) or the end field (false).
     */
    internal var isSelectingStartDate: Boolean = true
    /**
     * Sent with each sign request and reused as the user id in openOcr and openGrade, so it must
     * not change between a sign request and the SDK call that uses that sign. It is reset after
     * every face result.
     */
    private var userId: String = ""
    /**
     * Order number read by openOcr. requestNonceSign sets it from the current time, for example
     * "jcmsht1700000000000".
     */
    private var ocrOrderNo: String = ""
    private var dataMode: String = ""
    private var extraInfo: String = ""
    private var authStatus: Int = -2
    private var extraValue: String = ""
    private var picPath: String = ""
    /**
     * Base64 of the front card image. It is filled either from the profile image through Glide in
     * loadSelfInfo or from the local file after an upload, and requestFaceId sends it in
     * BodyFaceId.
     */
    private var imageBase64: String = ""
    private var ocrChannel: String = ""
    /**
     * Read from the app config. The submit button compares it with "01", so an empty value,
     * including the one present before the config response arrives, takes the direct
     * submitRealName path.
     */
    internal var faceVerifyFlag: String = ""
    /**
     * Profile value. A value of "02" sends the user straight to the result screen in loadSelfInfo.
     */
    private var faceAuthFlag: String = ""
    private val ocrPresenter = IdentityHandler(this)
    /**
     * Starts as the profile's editFlg. submitFaceAuth recomputes it from the cached card values
     * before sending it.
     */
    private var editFlag: String = ""

    /**
     * 身份证 ocr
     */
    private fun requestIdCardOcr(idPath: String, flag: String) {
        // Asks the server to read an image that has already been uploaded. flag is "front" or
        // "back", set by uploadImage, and decides which form fields are filled or cleared.
        val bodyOcr = BodyOcr("01", idPath, "3")
        val userInfo = RequestClient.getInstance().ocr(bodyOcr)
        // On a failed call only the fields of the side being read are cleared: name and number for
        // the front, or both dates and the long-term box for the back.
        userInfo.subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                if (flag == "front") {
                    mBinding.etIdentityName.setText("")
                    mBinding.etIdentityIDCard.setText("")
                } else {
                    mBinding.tvIdentityStartDate.text = ""
                    mBinding.tvIdentityEndDate.text = ""
                    mBinding.cb.isChecked = false
                }
            }

            override fun onNext(t: Any) {
                // The response is JSON nested inside strings. The outer "Data" holds a JSON string
                // whose "data" holds another JSON string, and only that innermost object has the
                // "face" or "back" entry.
                val data = JSONObject(t.toString())
                val data1 = data.getString("Data")
                val data2 = JSONObject(data1.toString())
                val data3 = data2.getString("data")
                val jsonObject = JSONObject(data3.toString())
                // A non-empty "face" entry means the image is a front side, whichever side the
                // user meant. If the user meant the back, a toast is shown and the back fields are
                // cleared instead of being filled.
                if (jsonObject.optString("face").isNotEmpty()) {
                    // 正面
                    if (flag == "back") {
                        ToastUtils.show(this@IdentityAuthenticationActivity, "请确认上传的是否为身份证反面照")
                        mBinding.cb.isChecked = false
                        mBinding.tvIdentityStartDate.text = ""
                        mBinding.tvIdentityEndDate.text = ""
                    } else {
                        val jsonObject1 = JSONObject(jsonObject.optString("face").toString())
                        val jsonObject2 = JSONObject(jsonObject1.getString("data").toString())
                        // The name and number are also cached in Preferences, where submitFaceAuth
                        // later compares them with the form to tell whether the user edited the
                        // OCR result.
                        if (!jsonObject2.optString("name").isNullOrEmpty()) {
                            mBinding.etIdentityName.setText(jsonObject2.optString("name") ?: "")
                            Preferences.put("id_card_name", jsonObject2.optString("name"))
                        }
                        if (!jsonObject2.optString("idNumber").isNullOrEmpty()) {
                            mBinding.etIdentityIDCard.setText(jsonObject2.optString("idNumber") ?: "")
                            Preferences.put("id_card_num", jsonObject2.optString("idNumber"))
                        }
                    }
                } else if (jsonObject.optString("back").isNotEmpty()) {
                    // 反面
                    if (flag == "front") {
                        ToastUtils.show(this@IdentityAuthenticationActivity, "请确认上传的是否为身份证正面照")
                        mBinding.etIdentityName.setText("")
                        mBinding.etIdentityIDCard.setText("")
                    } else {
                        val jsonObject1 = JSONObject(jsonObject.optString("back").toString())
                        val jsonObject2 = JSONObject(jsonObject1.optString("data").toString())
                        if (!jsonObject2.optString("validPeriod").isNullOrEmpty()) {
                            // A period is split only when it contains "-". Otherwise the date
                            // fields keep their old values.
                            if (jsonObject2.optString("validPeriod").contains("-")) {
                                val validPeriod = jsonObject2.optString("validPeriod").split("-")
                                // Dots become dashes, so "2015.01.01-2035.01.01" gives the start
                                // date "2015-01-01" and the end date "2035-01-01", with the box
                                // unchecked. "2015.01.01-长期" checks the box and puts the marker in
                                // the end field.
                                mBinding.tvIdentityStartDate.text = validPeriod[0].replace(".", "-")
                                // The checkbox is set before the end text because its listener
                                // clears the end date when checked. With the order reversed, a
                                // long-term result would leave the end field empty.
                                findViewById<CheckBox>(R.id.cb).isChecked =
                                    validPeriod[validPeriod.size - 1].replace(".", "-") == "长期"
                                mBinding.tvIdentityEndDate.text =
                                    validPeriod[validPeriod.size - 1].replace(".", "-")
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Direct submission, used when face verification is off. A profile status of 3 selects
     * realNameEdit and any other status selects realName. Both send the same body, with the end
     * date replaced by the long-term marker when the box is checked.
     */
    internal fun submitRealName() {
        val status = AppData.getInstance().getUser().status
        val name = getText(mBinding.etIdentityName)
        val idCard = getText(mBinding.etIdentityIDCard)
        val startDate = getText(mBinding.tvIdentityStartDate)
        val endDate = if (mBinding.cb.isChecked) "长期" else getText(mBinding.tvIdentityEndDate)
        if (status == 3) {
            val bodyRealName = BodyRealName(
                name,
                idCard,
                startDate,
                endDate,
                frontImageUrl,
                backImageUrl
            )
            val submitRealName = RequestClient.getInstance().realNameEdit(bodyRealName)
            submitRealName.subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    ToastUtils.show(this@IdentityAuthenticationActivity, "提交成功")
                    // 实名认证成功之后刷新一下个人中心的信息
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    finish()
                }
            })
        } else {
            val bodyRealName = BodyRealName(
                name,
                idCard,
                startDate,
                endDate,
                frontImageUrl,
                backImageUrl
            )
            val submitRealName = RequestClient.getInstance().realName(bodyRealName)
            submitRealName.subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    ToastUtils.show(this@IdentityAuthenticationActivity, "提交成功")
                    // 实名认证成功之后刷新一下个人中心的信息
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    finish()
                }
            })
        }
    }

    private fun submitFaceAuth(
        success: Boolean,
        livRate: String,
        similarity: String,
        ocrdata: String
    ) {
        // Edits are detected by comparing the form with values cached in Preferences. Those values are
        // written by OCR (server or SDK) or by the loaded profile. If the name and number both
        // match, the flag is "02"; otherwise it is "01".
        val nameFlag = (getText(mBinding.etIdentityName) == Preferences.getString("id_card_name", ""))
        val idCardName =
            nameFlag && (getText(mBinding.etIdentityIDCard) == Preferences.getString("id_card_num", ""))
        // The flag is recomputed when it is empty, or when both cached values exist. Otherwise the
        // profile's editFlg is kept. For example, a profile flag of "01" with both keys cleared
        // stays "01", even if the form matches nothing.
        if (editFlag.isNullOrEmpty()) {
            editFlag = if (idCardName) "02" else "01"
        } else if (!Preferences.getValue("id_card_name")
                .isNullOrEmpty() && !Preferences.getValue("id_card_num").isNullOrEmpty()
        ) {
            editFlag = if (idCardName) "02" else "01"
        }
        // The form is re-read here instead of reusing submitRealName's body, and the end date
        // follows the same long-term rule. ocrdata carries the face SDK result serialized as JSON
        // by openGrade.
        val authApi = RequestClient.getInstance().getFaceAuth(
            BodyFaceAuth(
                editFlag,
                getText(mBinding.etIdentityName),
                getText(mBinding.etIdentityIDCard),
                getText(mBinding.tvIdentityStartDate),
                if (mBinding.cb.isChecked) "长期" else getText(mBinding.tvIdentityEndDate),
                frontImageUrl,
                backImageUrl,
                success,
                livRate,
                similarity,
                "02",
                "",
                ocrdata
            )
        )
        // Success and failure both open IdentityAuthenticationSuccessOrFailActivity, with true or
        // false and the error message, and both finish this screen. The error path also closes the
        // progress dialog.
        authApi.subscribe(object : ProgressSubscriber<String>(mActivity, false) {
            override fun onNext(objs: String) {
                IdentityAuthenticationSuccessOrFailActivity.start(
                    this@IdentityAuthenticationActivity,
                    true,
                    ""
                )
                finish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissProgressDialog()
                IdentityAuthenticationSuccessOrFailActivity.start(
                    this@IdentityAuthenticationActivity,
                    false,
                    e.message
                )
                finish()
            }
        })
    }

    /**
     * Loads the profile that seeds the flags, and on the first load it may prefill the form. The
     * call is asynchronous, so the form can be used before it returns.
     */
    private fun loadSelfInfo() {
        val api = RequestClient.getInstance()
        val selfInfo = api.getSelfInfo()
        selfInfo.subscribe(object : ProgressSubscriber<User>(mActivity, false) {
            override fun onNext(objs: User) {
                faceAuthFlag = objs.faceAuthFlg
                editFlag = objs.editFlg
                authStatus = objs.status
                // A faceAuthFlg of "02" skips the form entirely and opens the result screen with
                // false.
                if (faceAuthFlag == "02") {
                    IdentityAuthenticationSuccessOrFailActivity.start(
                        this@IdentityAuthenticationActivity,
                        false,
                        ""
                    )
                    finish()
                } else {
                    if (!userInfoLoaded) {
                        userInfoLoaded = true
                        // Only a profile status of 3 prefills the form, the image previews, the
                        // image server paths and the Preferences cache. Any other status leaves
                        // the form empty.
                        if (objs.status == 3) {
                            // As in the OCR paths, the checkbox is set before the end date so that
                            // its clear-on-check listener runs first.
                            findViewById<CheckBox>(R.id.cb).isChecked =
                                objs.idCardEndDate == "长期"
                            mBinding.etIdentityName.setText(objs.userName ?: "")
                            mBinding.etIdentityIDCard.setText(objs.idCardFull ?: "")
                            mBinding.tvIdentityStartDate.text = objs.idCardStartDate ?: ""
                            mBinding.tvIdentityEndDate.text = objs.idCardEndDate ?: ""
                            ImageLoader.load(objs.idCardFrontUrlPath, mBinding.ivIdFront)
                            ImageLoader.load(objs.idCardOppositeUrlPath, mBinding.ivIdBack)
                            frontImageUrl = objs.idCardFrontUrl
                            backImageUrl = objs.idCardOppositeUrl
                            Preferences.put("id_card_name", objs.userName)
                            Preferences.put("id_card_num", objs.idCardFull)
                            if (!objs.idCardFrontUrlPath.isNullOrEmpty()) {
                                // The front image is downloaded again as a bitmap only to fill
                                // imageBase64. This lets a user with saved data run face
                                // verification without uploading the front again.
                                Glide.with(this@IdentityAuthenticationActivity)
                                    .asBitmap()
                                    .load(objs.idCardFrontUrlPath)
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap, transition:
                                            Transition<in Bitmap>?
                                        ) {
                                            val b64 = CommonUtils.byte2Base64(
                                                CommonUtils.bitmap2Byte(resource)
                                            )
                                            imageBase64 = b64
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Second step of the face flow. It sends the form's name and number, the front Base64 and the
     * sign data, and gets back a faceId and an order number. nonce must be non-null here.
     */
    private fun requestFaceId(dataMode: String, sign: String, nonce: String?, faceUserId: String) {
        val api = RequestClient.getInstance()
        val name = getText(mBinding.etIdentityName)
        val idCard = getText(mBinding.etIdentityIDCard)
        val base64 = imageBase64
        val bodyFaceId = BodyFaceId(
            name,
            idCard,
            faceUserId,
            base64,
            "2",
            sign,
            nonce!!
        )
        val faceId = api.getFaceId(bodyFaceId)
        faceId.subscribe(object : ProgressSubscriber<FaceIdBean>(mActivity, false) {
            override fun onNext(objs: FaceIdBean) {
                // An empty faceId stops the flow silently and closes the progress dialog opened
                // by startGradeFlow.
                if (!objs.faceId.isNullOrEmpty()) {
                    // Hands the mode, sign, nonce, faceId and orderNo to ocrPresenter. openGrade
                    // receives the same kind of values as its parameters.
                    ocrPresenter.sendModeMessage(dataMode, sign, nonce, objs.faceId, objs.orderNo)
                } else {
                    dismissProgressDialog()
                }
            }

            // On a failed request the dialog opened by startGradeFlow is closed, and faceVerifying
            // is still false because openGrade has not run yet.
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissProgressDialog()
            }
        })
    }

    /**
     * Reads the app config. optString returns an empty string for a missing key, so an absent
     * "openFaceVerify" leads to direct submission.
     */
    private fun loadAppConfig() {
        val info = RequestClient.getInstance().info()
        info.subscribe(object : ProgressSubscriber<Any>(mActivity, false) {
            override fun onNext(t: Any) {
                try {
                    val jsonObject = JSONObject(t.toString())
                    ocrChannel = jsonObject.optString("appOCRChannel") ?: ""
                    faceVerifyFlag = jsonObject.optString("openFaceVerify") ?: ""
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Closes the shared dialog. It is called by every failure path of the sign, faceId and face
     * SDK steps.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Entry to the face flow from the submit button. It returns without any request while a
     * verification is running.
     */
    internal fun startGradeFlow() {
        if (faceVerifying) {
            return
        }
        progressDialog!!.show()
        requestGradeSign("data_mode_grade")
    }

    /**
     * Requests the sign that requestFaceId needs, typed "SIGN".
     */
    private fun requestGradeSign(dateMode: String) {
        // userId is a timestamp id, for example "userId_1700000000000". The same field is later
        // passed to openGrade, so it must not change between the sign request and the SDK
        // call.
        userId = "userId_${System.currentTimeMillis()}"
        val api = RequestClient.getInstance()
        val sign = api.getSign(BodyGetSign(userId, "SIGN"))
        sign.subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
            override fun onNext(objs: RealNameBean) {
                // Rejects an empty sign and also the literal text "null". Both cases are reported
                // through sendErrorMessage with code -100 instead of continuing.
                if (!objs.sign.isNullOrEmpty() && "null" != objs.sign) {
                    requestFaceId(dateMode, objs.sign!!, objs.nonce, userId)
                } else {
                    ocrPresenter.sendErrorMessage(-100, "sign is null.")
                }
            }

            // A network error ends the flow here and only closes the dialog.
            override fun onError(e: Throwable) {
                super.onError(e)
                dismissProgressDialog()
            }
        })
    }

    /**
     * Requests the sign for an OCR scan, typed "NONCE". It shows the dialog itself, because this
     * path does not go through startGradeFlow.
     */
    private fun requestNonceSign(dateMode: String) {
        progressDialog!!.show()
        userId = "userId_${System.currentTimeMillis()}"
        // The OCR order number is derived from the current time and read by openOcr. It must
        // be set before onSignReady triggers the scan.
        ocrOrderNo = "jcmsht${System.currentTimeMillis()}"
        val api = RequestClient.getInstance()
        val sign = api.getSign(BodyGetSign(userId, "NONCE"))
        sign.subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
            override fun onNext(objs: RealNameBean) {
                if (!objs.sign.isNullOrEmpty() && "null" != objs.sign) {
                    // No faceId or order number exists for an OCR scan, so empty strings are
                    // passed in their place.
                    ocrPresenter.sendModeMessage(
                        dateMode,
                        objs.sign,
                        objs.nonce,
                        "",
                        ""
                    )
                } else {
                    ocrPresenter.sendErrorMessage(-100, "sign is null.")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissProgressDialog()
            }
        })
    }

    /**
     * Calls happen in this order: registration for events (undone in onDestroy), the dialog before
     * any flow can show it, then the config and profile loads, whose results arrive later.
     */
    override fun initViews() {
        setTitleText("实名认证")

        EventBus.getDefault().register(this)
        initProgressDialog()
        loadAppConfig()
        loadSelfInfo()
        // 日期选择
        val datePickerHelper = DatePickerDialog(this) {
            if (isSelectingStartDate) {
                findViewById<TextView>(R.id.tvIdentityStartDate).text = it
            } else {
                findViewById<TextView>(R.id.tvIdentityEndDate).text = it
                if (it.isNotEmpty()) {
                    mBinding.cb.isChecked = false
                }
            }
        }
        mBinding.apply {
            // Checking long-term empties the end field. Every place that sets both therefore sets
            // the box first and the end text second.
            cb.setOnCheckedChangeListener { _, isChecked ->
                // 勾选长期时清空结束日期
                if (isChecked) {
                    tvIdentityEndDate.text = ""
                }
            }
            ViewClickUtils.clickDelay(
                btnSubmit,
                ivIdFront,
                ivIdBack,
                tvIdentityStartDate,
                tvIdentityEndDate
            ) { view ->
                when (view) {
                    btnSubmit -> {
                        when {
                            // Both branches check the same four fields, and the end date may be
                            // empty only when long-term is checked. With a flag of "01" the face
                            // flow starts, and any other value, including an empty one, submits
                            // directly.
                            faceVerifyFlag == "01" -> {
                                if (etIdentityName.text.toString().isNullOrEmpty()) {
                                    showToast("姓名不能为空")
                                    return@clickDelay
                                }
                                if (etIdentityIDCard.text.toString().isNullOrEmpty()) {
                                    showToast("身份证号不能为空")
                                    return@clickDelay
                                }
                                if (tvIdentityStartDate.text.toString().isNullOrEmpty()) {
                                    showToast("开始时间不能为空")
                                    return@clickDelay
                                }
                                if (tvIdentityEndDate.text.toString().isNullOrEmpty()
                                    && !cb.isChecked
                                ) {
                                    showToast("结束时间不能为空")
                                    return@clickDelay
                                }
                                startGradeFlow()
                            }

                            else -> {
                                val name = etIdentityName.text.toString()
                                if (name.isNullOrEmpty()) {
                                    showToast("姓名不能为空")
                                    return@clickDelay
                                }
                                val idcard = etIdentityIDCard.text.toString()
                                if (idcard.isNullOrEmpty()) {
                                    showToast("身份证号不能为空")
                                    return@clickDelay
                                }
                                val startDate = tvIdentityStartDate.text.toString()
                                if (startDate.isNullOrEmpty()) {
                                    showToast("开始时间不能为空")
                                    return@clickDelay
                                }
                                val endDate = tvIdentityEndDate.text.toString()
                                if (endDate.isNullOrEmpty() && !cb.isChecked) {
                                    showToast("结束时间不能为空")
                                    return@clickDelay
                                }

                                submitRealName()
                            }
                        }
                    }

                    // Picking a side sets both isBackSide and the OCR type before the popup opens.
                    // The popup's two buttons and openOcr read these values later.
                    ivIdFront -> {
                        isBackSide = false
                        type = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide
                        mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0)
                        mPopupWindow.update()
                    }

                    ivIdBack -> {
                        isBackSide = true
                        type = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide
                        mPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0)
                        mPopupWindow.update()
                    }

                    tvIdentityStartDate -> {
                        isSelectingStartDate = true
                        datePickerHelper.show()
                    }

                    tvIdentityEndDate -> {
                        isSelectingStartDate = false
                        datePickerHelper.show()
                    }
                }
            }
        }
        // The popup offers two routes. The pick button opens the gallery, whose upload is followed
        // by server OCR. The take button starts the SDK scan through requestOcrPermission.
        mPopupWindow = PhotoSelectPopupWindow(mActivity, View.OnClickListener {
            // 隐藏弹出窗口
            if (mPopupWindow.isShowing) mPopupWindow.dismiss()
            when (it.id) {
                R.id.btn_pick_photo -> {
                    isTakePhoto = false
                    // If the camera or storage permission is missing, an explanation dialog
                    // appears first and the request continues only from its confirm button. If
                    // both are granted, the flow continues at once.
                    if (!PermissionX.isGranted(
                            this,
                            android.Manifest.permission.CAMERA
                        ) || !PermissionX.isGranted(
                            this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        ConfirmDialog(this)
                            .showTip("相机/储存/相册权限使用说明", "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                                "确定", "取消", object : ConfirmDialog.OnConfirmListener {
                                    override fun onConfirm() {
                                        if (isBackSide) {
                                            // 打开相册选择
                                            openPictureSelector(REQUEST_BACK_PHOTO)
                                        } else {
                                            // 打开相册选择
                                            openPictureSelector(REQUEST_FRONT_PHOTO)
                                        }
                                    }
                                })
                    } else {
                        if (isBackSide) {
                            // 打开相册选择
                            openPictureSelector(REQUEST_BACK_PHOTO)
                        } else {
                            // 打开相册选择
                            openPictureSelector(REQUEST_FRONT_PHOTO)
                        }
                    }
                }

                R.id.btn_take_photo -> {
                    // Set before the permission check, so if the scan later uploads its cropped
                    // image, uploadImage sees true and skips the server OCR.
                    isTakePhoto = true
                    if (!PermissionX.isGranted(
                            this,
                            android.Manifest.permission.CAMERA
                        ) || !PermissionX.isGranted(
                            this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        ConfirmDialog(this)
                            .showTip("相机/储存/相册权限使用说明", "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                                "确定", "取消", object : ConfirmDialog.OnConfirmListener {
                                    override fun onConfirm() {
                                        requestOcrPermission()
                                    }
                                })
                    } else {
                        requestOcrPermission()
                    }
                }
            }
        })

    }

    override fun createBinding(): ActivityIdentityAuthenticationBinding {
        return ActivityIdentityAuthenticationBinding.inflate(layoutInflater)
    }

    /**
     * Starts the SDK scan with the sign and nonce from requestNonceSign. ocrOrderNo and userId
     * must still hold the values set there, and type, set by the last image tap, picks the front
     * or back mode.
     */
    override fun openOcr(sign: String, nonce: String) {
        val bundle = Bundle()
        val inputData = WbCloudOcrSDK.InputData(
            ocrOrderNo,        // 订单号
            "YOUR_APP_ID",     // ocrAppId
            "1.0.0",           // 版本号
            nonce,
            userId,
            sign
        )
        bundle.putSerializable("inputData", inputData)

        // 以下是选填的UI部分

        // 标题栏颜色
        bundle.putString("title_bar_color", "#ffffff")

        // 标题名称
        bundle.putString("title_bar_content", "身份证识别")

        val ocrConfig = WbCloudOcrConfig.getInstance()

        ocrConfig.setRetCrop(true)  // 是否返回自动裁剪的图片

        val wbCloudOcrSDK = WbCloudOcrSDK.getInstance()
        // init logs in first. Only after onLoginSuccess does the scan screen open, and both
        // outcomes close the dialog shown by requestNonceSign.
        wbCloudOcrSDK.init(this, type, bundle, object : WbCloudOcrSDK.OcrLoginListener {
            /**
             * 登录失败回调
             * @param errorCode  失败码
             * @param errorMsg    失败描述
             */
            override fun onLoginFailed(errorCode: String, errorMsg: String) {
                progressDialog?.dismiss()
                if ("-20000" == errorCode) {
                    // 无网络连接
                } else {
                    // 其他登录错误
                }
            }

            /**
             * 登录成功回调
             */
            override fun onLoginSuccess() {
                progressDialog?.dismiss()
                WbCloudOcrSDK.getInstance().startActivityForOcr(this@IdentityAuthenticationActivity,
                    object : WbCloudOcrSDK.IDCardScanResultListener {
                        /**
                         * OCR识别结果回调
                         * @param result           OCR识别结果码
                         * @param errMsg           识别结果码描述
                         * @param idCardResult 身份证识别结果数据实体
                         */
                        override fun onFinish(result: String?, errMsg: String?, idCardResult: Parcelable?) {
                            // The toast for a missing result is posted to the UI thread. The null
                            // check at the top of the type branch then stops any further handling.
                            runOnUiThread {
                                if (idCardResult == null) {
                                    ToastUtils.show(this@IdentityAuthenticationActivity, "请识别正确身份证照片")
                                }
                            }
                            if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal ||
                                type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeContinus ||
                                type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide ||
                                type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide
                            ) {
                                if (idCardResult == null) {
                                    return
                                }

                                // The scan result is read as EXIDCardResult for all four checked
                                // modes.
                                val tempCard = idCardResult as EXIDCardResult

                                // The front scan fills and caches the name and number, then
                                // uploads the cropped front image. isTakePhoto is true, so that
                                // upload does not call the server OCR again.
                                if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                                    // 姓名
                                    if (!tempCard.name.isNullOrEmpty()) {
                                        mBinding.etIdentityName.setText(tempCard.name ?: "")
                                        Preferences.put("id_card_name", tempCard.name)
                                    }
                                    // 身份证号
                                    if (!tempCard.cardNum.isNullOrEmpty()) {
                                        mBinding.etIdentityIDCard.setText(tempCard.cardNum ?: "")
                                        Preferences.put("id_card_num", tempCard.cardNum)
                                    }
                                    if (!tempCard.frontCropSrc.isNullOrEmpty()) {
                                        uploadImage(tempCard.frontCropSrc, REQUEST_FRONT_PHOTO)
                                    }
                                }

                                // 展示图片
                                if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                                    if (!tempCard.backCropSrc.isNullOrEmpty()) {
                                        uploadImage(tempCard.backCropSrc, REQUEST_BACK_PHOTO)
                                    }
                                    if (!tempCard.validDate.isNullOrEmpty()) {
                                        if (tempCard.validDate.contains("-")) {
                                            val validPeriod = tempCard.validDate.split("-")
                                            mBinding.tvIdentityStartDate.text =
                                                validPeriod.first() ?: ""
                                            mBinding.cb.isChecked =
                                                validPeriod[validPeriod.size - 1] == "长期"
                                            mBinding.tvIdentityEndDate.text =
                                                validPeriod[validPeriod.size - 1] ?: ""
                                        }
                                    }
                                }
                            }

                        }
                    }
                )
            }
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImage(path: String?, type: Int) {
        // The type parameter hides the field of the same name and is compared with the request
        // codes, not with the OCR mode.
        val file = File(path)
        // 创建 RequestBody，用于封装构建 RequestBody
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val fileBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val responseUpload =
            RequestClient.getInstance().upload(3, fileBody)
        responseUpload.subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onNext(t: Any) {
                val data = JSONObject(t.toString())
                val fullPath = data.getString("result")
                // An empty path shows an upload-failed toast and changes nothing, so the image
                // preview and the server paths keep their earlier values.
                if (!TextUtils.isEmpty(fullPath)) {
                    if (type == REQUEST_FRONT_PHOTO) {
                        // The front image is previewed from the local path. Its server path is
                        // stored for submission, and the local file is decoded to Base64 for the
                        // face ID request.
                        ImageLoader.load(path, mBinding.ivIdFront)
                        frontImageUrl = fullPath
                        picPath = path!!
                        val b64 =
                            CommonUtils.byte2Base64(
                                CommonUtils.bitmap2Byte(
                                    BitmapFactory.decodeFile(
                                        picPath
                                    )
                                )
                            )
                        imageBase64 = b64
                        // Server OCR runs only for gallery images. A scanned image already had its
                        // fields filled by openOcr.
                        if (!isTakePhoto) {
                            requestIdCardOcr(fullPath, "front")
                        }
                    }
                    // The back image does not update imageBase64. Only the front is sent for face
                    // matching.
                    if (type == REQUEST_BACK_PHOTO) {
                        ImageLoader.load(path, mBinding.ivIdBack)
                        backImageUrl = fullPath
                        if (!isTakePhoto) {
                            requestIdCardOcr(fullPath, "back")
                        }

                    }
                } else {
                    ToastUtils.show(this@IdentityAuthenticationActivity, "图片上传失败，请重新上传")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }

    /**
     * Asks for storage and camera access before a scan. PermissionX shows the reason dialog for
     * denied permissions and a settings dialog for permanently denied ones.
     */
    private fun requestOcrPermission() {
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .onExplainRequestReason(object : ExplainReasonCallback {
                override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
                    scope.showRequestReasonDialog(
                        deniedList,
                        "我们需要获取存储、相机权限，用于图片选择",
                        "确定",
                        "取消"
                    )
                }
            })
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    // 拒绝是否需要提示用户
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取存储、相机权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                        "确定",
                        "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        // The OCR scan starts only after all three permissions are granted,
                        // through the nonce sign request. The sign callback then leads to
                        // openOcr.
                        dataMode = "data_mode_ocr"
                        requestNonceSign(dataMode)
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }

            })
    }

    /**
     * Asks for the same permissions as the scan path, then opens a single-image gallery with
     * free-style crop, rotation and compression. The pick returns to onActivityResult with type as
     * the request code.
     */
    private fun openPictureSelector(type: Int) {
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
            .onExplainRequestReason(object : ExplainReasonCallback {
                override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
                    scope.showRequestReasonDialog(
                        deniedList,
                        "我们需要获取存储、相机权限，用于图片选择",
                        "确定",
                        "取消"
                    )
                }
            })
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    // 拒绝是否需要提示用户
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取存储、相机权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${resources.getString(R.string.app_name)}->权限",
                        "确定",
                        "取消"
                    )
                }
            })
            .request(object : RequestCallback {
                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                    if (allGranted) {
                        PictureSelector.create(mActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .isWeChatStyle(true)
                            .imageEngine(ImageEngineProvider.getInstance())
                            .selectionMode(PictureConfig.SINGLE)
                            .isEnableCrop(true)
                            .freeStyleCropEnabled(true)
                            .rotateEnabled(true)
                            .isCompress(true)
                            .isAndroidQTransform(true)
                            .setOutputCameraPath(applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath)
                            .forResult(type)
                    } else {
                        showToast("请先同意权限请求方可操作")
                    }
                }

            })

    }

    /**
     * Any earlier dialog is dismissed before it is replaced. The two branches build the same
     * dialog, and only releases before Ice Cream Sandwich also force an inverse background.
     */
    private fun initProgressDialog() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDialog = ProgressDialog(this)
        } else {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setInverseBackgroundForced(true)
        }
        progressDialog?.setMessage("加载中...")
        progressDialog?.isIndeterminate = true
        // The dialog cannot be cancelled by the user, so every failure path of the sign, faceId
        // and SDK steps has to close it in code.
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }

    /**
     * Starts face verification in GRADE mode with the faceId and order number from requestFaceId
     * and the current userId. That userId must be the one sent with the matching sign request.
     */
    override fun openGrade(
        sign: String?,
        nonce: String,
        faceId: String,
        orderNum: String
    ) {
        val bundle = Bundle()
        val inputData = WbCloudFaceVerifySdk.InputData(
            faceId,
            orderNum,       // 订单号
            "YOUR_APP_ID",  // 人脸核身 appId
            "1.0.0",        // 版本号
            nonce,
            userId,
            sign,
            FaceVerifyStatus.Mode.GRADE,  // 核身模式
            SdkConfig.FACE_LICENCE        // licence
        )
        bundle.putSerializable("inputData", inputData)

        bundle.putBoolean("videoUpload", true)  // 是否上传视频
        bundle.putBoolean("videoCheck", true)
        bundle.putBoolean("isEnableLog", false)  // 是否开启sdk日志
        // 以下是选填的UI部分
        bundle.putString("customerTipsInLive", "请将镜头对准您的面部")

        // Set before SDK login so that startGradeFlow blocks repeated submits for the whole
        // verification. Both the login-failure callback and the result callback clear it.
        faceVerifying = true

        WbCloudFaceVerifySdk.getInstance().initSdk(this,
            bundle,
            object : WbCloudFaceVerifyLoginListener {
                // After a login failure the flag is cleared, the dialog closed and the SDK
                // released. The error domain branches only hold placeholders for handling, and
                // nothing reaches submitFaceAuth.
                override fun onLoginFailed(faceVerifyError: WbFaceError) {
                    faceVerifying = false
                    dismissProgressDialog()
                    if (faceVerifyError.domain == "WBFaceErrorDomainParams") {
                        // 传入参数有误
                    } else {
                        // 其他登录错误
                    }
                    // 释放资源
                    WbCloudFaceVerifySdk.getInstance().release()
                }

                override fun onLoginSuccess() {
                    dismissProgressDialog()
                    val wbFaceVerifyResultListener: WbCloudFaceVerifyResultListener =
                        object : WbCloudFaceVerifyResultListener {
                            override fun onFinish(result: WbFaceVerifyResult?) {
                                faceVerifying = false
                                if (result == null) {
                                    Log.e("TAG", "sdk返回结果为空！")
                                } else {
                                    // A failure outside the compare-server domain shows its
                                    // description, rotates userId, releases the SDK and returns
                                    // without calling submitFaceAuth. Compare-server failures
                                    // continue and are submitted with success set to false.
                                    if (!result.isSuccess) {
                                        val errorCode = result.error
                                        if (errorCode.domain != "WBFaceErrorDomainCompareServer") {
                                            ToastUtils.show(
                                                this@IdentityAuthenticationActivity,
                                                errorCode.desc
                                            )
                                            userId = "jcmsht${System.currentTimeMillis()}"
                                            WbCloudFaceVerifySdk.getInstance().release()
                                            return
                                        }
                                    }
                                    if (result.error == null) {
                                        // 保证后续读取 error 时不为 null
                                        result.error = WbFaceError()
                                    }

                                    // The full SDK result (order number, sign, similarity, error
                                    // and success) is serialized to JSON with Gson and sent as
                                    // ocrdata, while liveness rate and similarity are also passed
                                    // separately. Null strings become empty strings.
                                    submitFaceAuth(
                                        success = result.isSuccess,
                                        livRate = result.liveRate ?: "",
                                        similarity = result.similarity ?: "",
                                        ocrdata = Gson().toJson(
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
                                    )
                                }
                                // After each handled result the SDK is released and userId is
                                // given a new value, so a later run gets a fresh id from its own
                                // sign request.
                                userId = "jcmsht${System.currentTimeMillis()}"
                                WbCloudFaceVerifySdk.getInstance().release()
                            }
                        }
                    // 开始人脸核身
                    WbCloudFaceVerifySdk.getInstance()
                        .startWbFaceVerifySdk(this@IdentityAuthenticationActivity, wbFaceVerifyResultListener)
                }

            })
    }

    /**
     * Handles the gallery result from openPictureSelector. Only RESULT_OK is processed, and the
     * first selected item is uploaded with the request code as the side.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择
            val selectList = PictureSelector.obtainMultipleResult(data)
            val localMedia = selectList[0]
            // The compressed file is preferred. When the compress path is empty, the cropped file
            // is used instead.
            uploadImage(
                if (TextUtils.isEmpty(localMedia.compressPath)) {
                    localMedia.cutPath
                } else {
                    localMedia.compressPath
                }, requestCode
            )
        }
    }

    /**
     * Removing the cached card values means the next visit starts without them, so its edit
     * detection in submitFaceAuth compares only against values loaded or read during that visit.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Preferences.remove("id_card_num")
        Preferences.remove("id_card_name")
    }

    /**
     * Runs on the main thread and closes this screen when an EVENT_MODIFY_TURMERIC_SUCCESS message
     * arrives. Other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventMessage) {
        when (message.type) {
            ActionNames.EVENT_MODIFY_TURMERIC_SUCCESS -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}

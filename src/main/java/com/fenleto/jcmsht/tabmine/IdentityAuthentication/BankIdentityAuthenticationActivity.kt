/*
 * Collects a bank card name and number for identity verification, then submits them with the ID
 * data passed in through launch. The fields are filled in one of three ways. The user can type
 * them. A gallery photo can be read by the server through pickImageWithPermission,
 * onActivityResult, uploadImage and fillBankCardInfo. A camera scan goes through
 * startOcrWithPermissions and requestSign, which hands the returned sign to IdentityHandler.
 * openOcr, the IdentityHandler.Host method, starts the OCR SDK with a sign and nonce plus the
 * userId and bizId that requestSign stored; tapping the card image sets the ocrType it needs.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyFaceAuth
import com.fenleto.jcmsht.common.model.BodyGetSign
import com.fenleto.jcmsht.common.model.BodyOcr
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.auth.model.RealNameBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK
import com.tencent.cloud.huiyansdkocr.net.resultmodel.ResultOfBank
import com.tencent.cloud.huiyansdkocr.tools.WbCloudOcrConfig

import app.core.ActionNames
import app.dialog.PhotoSelectPopupWindow
import app.identity.handler.IdentityHandler
import app.ui.binding.BankBinding
import app.util.ConfirmDialog
import app.util.ImageEngineProvider
import app.util.ImageLoader

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

import java.io.File

import org.json.JSONObject

/**
 * Implements IdentityHandler.Host through openOcr and hands itself to the handler held in
 * signPresenter.
 */
class BankIdentityAuthenticationActivity : MyBaseVBActivity<BankBinding>(), IdentityHandler.Host {

    /**
     * Set only when the bank card image is tapped; openOcr reads it, so reaching OCR without
     * that tap would throw on an uninitialized lateinit.
     */
    private lateinit var ocrType: WbCloudOcrSDK.WBOCRTYPEMODE
    /**
     * Created in initView and shown only once all camera and storage permissions are granted. It
     * is closed on sign error, on the OCR login result or on a failed submit. show uses !!, so
     * initView must run first.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built with this activity as its Host; requestSign passes it either an error or the sign and
     * nonce.
     */
    private val signPresenter = IdentityHandler(this)

    /**
     * 签名类型
     */
    private var dataMode = ""

    /**
     * 用户唯一标识
     */
    private var userId = ""

    /**
     * 唯一请求串
     */
    private var bizId = ""

    /**
     * 用户姓名
     */
    private var userName = ""

    /**
     * 身份证号码
     */
    private var idCard = ""

    /**
     * 身份证开始日期
     */
    private var idCardStartDate = ""

    /**
     * 身份证结束日期
     */
    private var idCardEndDate = ""

    /**
     * 身份证正面图片
     */
    private var idCardFrontPath = ""

    /**
     * 身份证背面图片
     */
    private var idCardBackPath = ""


    /**
     * 手动选择银行卡图片
     */
    private lateinit var popupWindow: PhotoSelectPopupWindow
    /**
     * Server URL of the last gallery photo whose upload returned a non-empty result under
     * REQUEST_PICK_IMAGE.
     */
    private var uploadedImageUrl = ""

    override fun createBinding(): BankBinding {
        return BankBinding.inflate(layoutInflater)
    }

    /**
     * Wires the card image tap, the submit button and the photo popup, and copies the six launch
     * extras into fields that submitFaceAuth sends later.
     */
    override fun initView() {
        setBarTitle("银行卡认证")
        createProgressDialog()
        getBinding().bankCardImage.setOnClickListener {
            // Skips showing again while the popup is already open; ocrType is still set on every
            // tap.
            if (!popupWindow.isShowing) {
                popupWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
            ocrType = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide
        }
        // Each of the six extras is required: launch puts them all, and a missing one makes !!
        // throw here.
        userName = intent.getStringExtra("userName")!!
        idCard = intent.getStringExtra("idCard")!!
        idCardStartDate = intent.getStringExtra("idCardStartDate")!!
        idCardEndDate = intent.getStringExtra("idCardEndDate")!!
        idCardFrontPath = intent.getStringExtra("idCardFrontPath")!!
        idCardBackPath = intent.getStringExtra("idCardBackPath")!!
        getBinding().submitButton.setOnClickListener {
            // Both fields must be non-empty before submitting; the first empty one gets a toast
            // and stops the click.
            if (isTextEmpty(getBinding().bankNameEdit)) {
                showToast("请输入银行名称")
                return@setOnClickListener
            }
            if (isTextEmpty(getBinding().cardNumberEdit)) {
                showToast("请输入银行卡号")
                return@setOnClickListener
            }
            submitFaceAuth()
        }
        // Assigned after the tap listener that reads it, which works because that listener runs
        // only on a later tap, after initView has returned.
        popupWindow = PhotoSelectPopupWindow(mActivity) { view ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            when (view.id) {
                R.id.btn_pick_photo -> {
                    // Only camera and write-storage are checked here. When both are held the
                    // request starts at once; otherwise an explanation dialog is shown first, and
                    // its confirm action makes the same call.
                    if (PermissionX.isGranted(this, Manifest.permission.CAMERA) && PermissionX.isGranted(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        pickImageWithPermission(REQUEST_PICK_IMAGE)
                    } else {
                        ConfirmDialog(this).showTip(
                            "相机/储存/相册权限使用说明",
                            "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                            "确定",
                            "取消"
                        ) {
                            pickImageWithPermission(REQUEST_PICK_IMAGE)
                        }
                    }
                }

                // Camera button: same permission check and explanation dialog as above, but it
                // leads to the SDK scan path instead of the gallery.
                R.id.btn_take_photo -> {
                    if (PermissionX.isGranted(this, Manifest.permission.CAMERA) && PermissionX.isGranted(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        startOcrWithPermissions()
                    } else {
                        ConfirmDialog(this).showTip(
                            "相机/储存/相册权限使用说明",
                            "我们需要您的相机/储存/相册权限，用于拍摄和选择您的身份证和银行卡上传实名认证使用。",
                            "确定",
                            "取消"
                        ) {
                            startOcrWithPermissions()
                        }
                    }
                }
            }
        }
    }

    /**
     * Uploads the chosen file as a multipart part named "file" and reads the returned URL from the
     * "result" key of the JSON response text. For REQUEST_PICK_IMAGE it previews the local file,
     * keeps the URL and sends it to fillBankCardInfo; any other requestCode only gets the success
     * toast. An empty URL shows the retry toast and changes nothing.
     */
    private fun uploadImage(filePath: String, requestCode: Int) {
        val file = File(filePath)
        val requestBody: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        RequestClient.getInstance()
            .upload(3, part)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    val jsonObject = JSONObject(t.toString())
                    // getString throws when the key is absent, so only a present but empty value
                    // reaches the failure toast below.
                    val url = jsonObject.getString("result")
                    if (!TextUtils.isEmpty(url)) {
                        if (requestCode == REQUEST_PICK_IMAGE) {
                            ImageLoader.loadImage(filePath, getBinding().bankCardImage)
                            uploadedImageUrl = url
                            fillBankCardInfo(url)
                        }
                        this@BankIdentityAuthenticationActivity.showToast("图片上传成功")
                    } else {
                        this@BankIdentityAuthenticationActivity.showToast("图片上传失败，请重新上传")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK and uses the first selected item, since the picker runs in
        // single-selection mode. The compressed path is preferred, falling back to the cropped
        // path when compression gave none.
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val media = selectList[0] as LocalMedia
            val path: String
            if (TextUtils.isEmpty(media.compressPath)) {
                path = media.cutPath
            } else {
                path = media.compressPath
            }
            uploadImage(path, requestCode)
        }

    }

    /**
     * 申请权限后获取签名，再拉起OCR识别
     */
    private fun startOcrWithPermissions() {

        // PickPhotoRationale explains the request when PermissionX offers a rationale, and the
        // settings dialog covers permissions denied for good. Only when all three are granted is
        // the spinner shown and a sign requested; otherwise a message asks the user to agree
        // first.
        val permissionX = PermissionX.init(this)
        permissionX.permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .onExplainRequestReason(PickPhotoRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取存储、相机权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${
                        resources.getString(
                            R.string.app_name
                        )
                    }->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    progressDialog!!.show()
                    // Sign mode for this request; IdentityHandler receives it back with the
                    // signature.
                    dataMode = "data_mode_ocr"
                    requestSign(dataMode)
                } else {
                    showMessage("请先同意权限请求方可操作")
                }
            }
    }

    /**
     * Same three-permission request as startOcrWithPermissions, but with TakePhotoRationale. Once
     * all are granted it opens the gallery for one image, cropped at 3:2 with a movable frame and
     * compressed, with camera output in the app's external Pictures folder. The picked file comes
     * back through onActivityResult under the given requestCode.
     */
    private fun pickImageWithPermission(requestCode: Int) {
        val permissionX = PermissionX.init(this)
        permissionX.permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .onExplainRequestReason(TakePhotoRationale)
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "我们需要获取存储、相机权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->${
                        resources.getString(
                            R.string.app_name
                        )
                    }->权限",
                    "确定",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 跳转到选择图片的activity
                    PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .imageEngine(ImageEngineProvider.createEngine()) // 设置图片加载器
                        .selectionMode(PictureConfig.SINGLE) // 单选
                        .isEnableCrop(true) // 开启裁剪功能
                        .withAspectRatio(3, 2)// 裁剪比例 3:2
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .rotateEnabled(true) // 是否可旋转图片
                        .isCompress(true) // 是否压缩
                        .isAndroidQTransform(true)
                        .setOutputCameraPath(applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath)
                        .forResult(requestCode)
                } else {
                    showMessage("请先同意权限请求方可操作")
                }
            }
    }

    /**
     * Sends the uploaded image URL for recognition and fills the card number and bank name from
     * the reply. The reply nests JSON inside strings: the "Data" value is parsed again, and its
     * "data" value once more, before cardNumber and bankName are read. optString gives an empty
     * string for a missing key, so that field is cleared.
     */
    private fun fillBankCardInfo(imageUrl: String) {
        // 发送识别银行卡请求
        RequestClient.getInstance().ocr(BodyOcr("02", imageUrl, ""))
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(objectResult: Any) {
                    val jsonObject = JSONObject(objectResult.toString())
                    val dataJson = jsonObject.getString("Data")
                    val dataJson2 = JSONObject(dataJson.toString())
                    val data = dataJson2.getString("data")
                    val dataJson3 = JSONObject(data.toString())
                    // 填写银行卡号
                    getBinding().cardNumberEdit.setText(dataJson3.optString("cardNumber") ?: "")
                    // 填写银行名称
                    getBinding().bankNameEdit.setText(dataJson3.optString("bankName") ?: "")
                }

            })
    }

    /**
     * Submits the ID data from launch with the entered card number. On success it posts
     * FINISH_PRE_ACTIVITY and a user-info refresh, then closes this screen. On error it closes the
     * progress dialog and posts only the refresh, leaving the screen open.
     */
    private fun submitFaceAuth() {
        RequestClient.getInstance()
            .getFaceAuth(
                BodyFaceAuth(
                    "02",
                    userName,
                    idCard,
                    idCardStartDate,
                    idCardEndDate,
                    idCardFrontPath,
                    idCardBackPath,
                    false,
                    "",
                    "",
                    "01",
                    getInputText(getBinding().cardNumberEdit),
                    ""
                )
            )
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgressDialog()
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                }

                override fun onNext(objects: Any) {
                    EventBus.getDefault().post(EventMessage(ActionNames.FINISH_PRE_ACTIVITY, ""))
                    EventBus.getDefault().post(EventMessage("action_refresh_user_info", ""))
                    finish()
                }

            })
    }
    /**
     * 发起请求，获取当前用户的签名
     */
    private fun requestSign(mode: String) {
        // Both ids come from the current time in ms, so each sign request gets fresh ones;
        // openOcr reuses these same values, so they must be set before it runs.
        userId = ("userId_${System.currentTimeMillis()}")
        bizId = ("demoapp${System.currentTimeMillis()}")
        // Asks the server for a sign for userId; the mode is only carried through to
        // sendModeMessage, together with the returned sign and nonce.
        RequestClient.getInstance()
            .getSign(BodyGetSign(userId, "NONCE"))
            .subscribe(object : ProgressSubscriber<RealNameBean>(mActivity, false) {
                // Only closes the spinner opened before signing; no OCR starts.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissProgressDialog()
                }

                override fun onNext(objects: RealNameBean) {
                    // A null, empty or literal "null" sign is reported to the handler as error
                    // -100 instead of being passed on.
                    if (objects.sign?.isEmpty() == true || objects.sign == null || "null" == objects.sign) {
                        signPresenter.sendErrorMessage(-100, "sign is null.")
                    } else {
                        signPresenter.sendModeMessage(mode, objects.sign, objects.nonce, "", "")
                    }
                }
            })
    }

    /**
     * Replaces any earlier dialog with a non-cancelable indeterminate spinner, so it stays until
     * code dismisses it.
     */
    private fun createProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = if (android.os.Build.VERSION.SDK_INT >= 14) {
            ProgressDialog(this)
        } else {
            ProgressDialog(this).apply {
                setInverseBackgroundForced(true)
            }
        }
        progressDialog?.apply {
            setMessage("加载中...")
            isIndeterminate = true
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
    }

    /**
     * Starts the OCR SDK with the given sign and nonce and the bizId and userId from the last
     * requestSign, so it must follow that call. The bundle sets the title bar and watermark text.
     * After a successful SDK login the scan screen opens, and onFinish fills the fields from its
     * result.
     */
    override fun openOcr(sign: String, nonce: String) {
        val bundle = Bundle()
        // 初始化SDK传入的参数
        val inputData = WbCloudOcrSDK.InputData(
            bizId,
            "YOUR_OCR_APP_ID",
            "1.0.0",
            nonce, //nonce
            userId, //userid
            sign // sign
        )
        bundle.putSerializable("inputData", inputData)
        bundle.putString("title_bar_color", "#ffffff")
        bundle.putString("title_bar_content", "银行卡识别")
        bundle.putString("water_mask_text", "仅供本次业务使用")

        // 返回裁边后的图片路径
        val instance = WbCloudOcrConfig.getInstance()
        instance.setRetCrop(true)

        // 传入设置好的参数, 取值OcrLoginListener中的回调
        val ocrSdk = WbCloudOcrSDK.getInstance()
        ocrSdk.init(this, ocrType, bundle, object : WbCloudOcrSDK.OcrLoginListener {

            /**
             * 登录OrcSDK失败后的回调
             * @param errorCode 错误码
             * @param errorMsg 错误信息
             */
            override fun onLoginFailed(errorCode: String, errorMsg: String) {
                WLogger.d("TAG", "onLoginFailed()")
                // Closes the spinner shown before signing, whichever way login ends.
                progressDialog?.dismiss()
                //授权失败
                if (errorCode == "-20000") {
                    // Error code -20000 gets its own toast with just the message; any other code
                    // shows both code and message.
                    Toast.makeText(
                        this@BankIdentityAuthenticationActivity,
                        "传入参数有误！$errorMsg",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this@BankIdentityAuthenticationActivity,
                        "登录OCR sdk失败！errorCode= $errorCode ;errorMsg=$errorMsg",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            /**
             * 登录OrcSDK成功
             */
            override fun onLoginSuccess() {
                WLogger.d("TAG", "onLoginSuccess()")
                // 关闭加载进度条
                progressDialog?.dismiss()
                // 拉起OCR SDK进行图片采集
                WbCloudOcrSDK.getInstance().startActivityForOcr(this@BankIdentityAuthenticationActivity,
                    object : WbCloudOcrSDK.IDCardScanResultListener {
                        /**
                         * 单次扫描完成时回调
                         *
                         * @param code    结果码
                         * @param message 结果信息
                         * @param result  识别结果，为空表示识别失败
                         */
                        override fun onFinish(code: String, message: String, result: Parcelable?) {
                            // The toast is posted to the UI thread; a null result shows it and
                            // leaves all fields unchanged.
                            runOnUiThread {
                                if (result == null) {
                                    this@BankIdentityAuthenticationActivity.showToast("请识别正确银行卡照片")
                                }
                            }
                            if (result != null) {
                                // Only the bank-side mode is handled; results for other modes are
                                // ignored.
                                if (ocrType == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide) {
                                    val resultOfBank = result as ResultOfBank
                                    // 解析后得到的银行卡卡号
                                    getBinding().cardNumberEdit.setText(resultOfBank.bankcardNo ?: "")
                                    // 解析后得到的银行卡类型
                                    val bankcardInfo = resultOfBank.bankcardInfo
                                    // The bank name is the text before the first "(", so "Sample
                                    // Bank(debit)" gives "Sample Bank". Info without "(" leaves
                                    // the name field as it was.
                                    if (!bankcardInfo.isNullOrEmpty()) {
                                        if (bankcardInfo.contains("(")) {
                                            val bankNames = bankcardInfo.split("(")
                                            getBinding().bankNameEdit.setText(bankNames.first())
                                        }
                                    }
                                    // 解析后银行卡裁边的照片路径（需要先设置WbCloudOcrConfig.getInstance().setRetCrop(true),）
                                    if (!resultOfBank.bankcardFullPhotoSrc.isNullOrEmpty()) {
                                        // Shows the SDK's cropped card photo in place of the
                                        // tapped image.
                                        getBinding().bankCardImage.setImageBitmap(
                                            BitmapFactory.decodeFile(
                                                resultOfBank.bankcardFullPhotoSrc
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    })
            }
        })
    }

    companion object {
        /**
         * Request code for the gallery picker; uploadImage previews and recognises a photo only
         * when its request code equals this value.
         */
        const val REQUEST_PICK_IMAGE = 12004

        /**
         * Starts this screen with the six ID values as extras, under the same keys that initView
         * reads with !!.
         */
        fun launch(
            context: Context,
            userName: String,
            idCard: String,
            idCardStartDate: String,
            idCardEndDate: String,
            idCardFrontPath: String,
            idCardBackPath: String,
        ) {
            val intent = Intent()
            intent.putExtra("userName", userName)
            intent.putExtra("idCard", idCard)
            intent.putExtra("idCardStartDate", idCardStartDate)
            intent.putExtra("idCardEndDate", idCardEndDate)
            intent.putExtra("idCardFrontPath", idCardFrontPath)
            intent.putExtra("idCardBackPath", idCardBackPath)
            intent.setClass(context, BankIdentityAuthenticationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Also called from the submit and sign error paths to close the shared spinner.
     */
    fun dismissProgressDialog(){
        progressDialog?.dismiss()
    }

}

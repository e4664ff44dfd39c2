/*
 * Shows the signed-in user's profile and lets the user replace the avatar with a camera photo or a
 * gallery image. Tapping the avatar opens a PhotoSelectPopupWindow. Its buttons may first show an
 * explanation dialog, then call takePhoto or pickPhoto. Those request permissions through
 * PermissionX and launch PictureSelector with cropping and compression turned on. The image comes
 * back through onActivityResult under REQUEST_CAMERA or REQUEST_GALLERY, and its path goes to
 * uploadAvatar. uploadAvatar posts the file as multipart, reads the returned URL and asks
 * LogoutPresenter to save it. On success it broadcasts an avatar-refresh event over EventBus.
 */
package com.fenleto.jcmsht.tabmine.personalmessage

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import app.core.ActionNames
import app.core.AppData
import app.util.CommonUtils
import app.util.ConfirmDialog
import app.util.ImageEngineProvider
import app.util.ImageLoader
import app.util.showToastText
import app.ui.binding.PersonalMessageBinding
import app.dialog.PhotoSelectPopupWindow
import app.mine.presenter.LogoutPresenter
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.api.callback.IBaseCallback2
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.EventMessage
import com.fenleto.jcmsht.tabmine.login.model.User
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

class PersonalMessageActivity : MyBaseVBActivity<PersonalMessageBinding>() {
    /**
     * Any access before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var popupWindow: PhotoSelectPopupWindow
    /**
     * Created on first access, which happens only when an uploaded avatar URL has to be saved to
     * the profile.
     */
    private val presenter: LogoutPresenter by lazy {
        LogoutPresenter(this)
    }
    private var user: User? = null

    override fun initViews() {
        setTitleText("个人信息")

        // Fills the profile views from the user held by AppData before any listener is attached.
        showUserInfo()
        //修改头像
        // popupWindow is assigned later in initViews but before any tap can happen.
        val ivPersonalHead: ImageView = findViewById(R.id.ivPersonalHead)
        ivPersonalHead.setOnClickListener {
            // This guard stops a second tap from showing the sheet again while it is already open.
            if (!popupWindow.isShowing) {
                popupWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        }
        //上传头像弹窗
        popupWindow = PhotoSelectPopupWindow(mActivity, View.OnClickListener {
            // The sheet is closed first so it does not stay on screen over the explanation dialog
            // or the camera and gallery screens.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            when (it.id) {
                R.id.btn_take_photo -> {
                    // Without camera permission, an explanation dialog comes first and takePhoto
                    // runs only from its confirm callback. With permission it runs at once. Either
                    // way, takePhoto still goes through PermissionX.
                    if (!PermissionX.isGranted(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        val dialog = ConfirmDialog(this)
                        dialog.show("相机/存储权限使用说明",
                            "我们需要您的相机/存储权限，用于拍摄、存储您的用户头像上传使用",
                            "确定", "取消",
                            object : ConfirmDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    takePhoto()
                                }
                            }
                        )

                    } else {
                        takePhoto()
                    }
                }
                R.id.btn_pick_photo -> {
                    // The explanation dialog appears only when neither storage permission is
                    // granted. If either one is held, pickPhoto runs directly and PermissionX then
                    // requests both.
                    if (!PermissionX.isGranted(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) &&
                        !PermissionX.isGranted(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {

                        val dialog = ConfirmDialog(this)
                        dialog.show("相册/存权限使用说明",
                            "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                            "确定", "取消",
                            object : ConfirmDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    pickPhoto()
                                }
                            }
                        )


                    } else {
                        pickPhoto()
                    }
                }
            }
        })
    }

    override fun createBinding() = PersonalMessageBinding.inflate(layoutInflater)

    /**
     * 展示用户信息
     */
    private fun showUserInfo() {
        val user = AppData.getInstance().getUser()
        // Status 1 marks a verified user, for whom name, ID card, masked mobile and creation time
        // are filled in. Any other status fills only the masked mobile and creation time and
        // leaves the name and ID card views as laid out.
        if (user.status == 1) {//实名认证
            binding.tvPersonalName.text = user.userName ?: ""
            binding.tvPersonalAccount.text = CommonUtils.maskMobile(user.mobile)

            binding.tvPersonalIdCard.text = user.idCard ?: ""

            binding.tvPersonalDate.text = user.createTime ?: ""

        } else {//未实名认证
            binding.tvPersonalAccount.text = CommonUtils.maskMobile(user.mobile)
            binding.tvPersonalDate.text = user.createTime ?: ""

        }

        //头像加载与设置
        ImageLoader.loadAvatar(user.avatar, binding.ivAvatar)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks, meaning any result other than RESULT_OK, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Both request codes share one path because camera and gallery are set up with the
                // same crop and compression options and return PictureSelector results.
                REQUEST_CAMERA, REQUEST_GALLERY -> {

                    val result = PictureSelector.obtainMultipleResult(data)
                    // Only the first item is used: the gallery runs in single-select mode and the
                    // camera returns one photo.
                    val file = result[0]
                    val path = file.compressPath

                    // The compressed file is preferred. When compressPath is null or empty
                    // (TextUtils.isEmpty treats both alike), the cropped file in cutPath is
                    // uploaded instead, e.g. compressPath "" with a finished crop sends cutPath.
                    if (TextUtils.isEmpty(path)) {
                        uploadAvatar(file.cutPath)

                    } else {

                        uploadAvatar(path)
                    }

                }
            }

        }
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        //用手机摄像头拍照
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason(CameraRationale)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                // PermissionX calls this when the camera permission stays denied and can no longer
                // be asked for in-app. The dialog explains why and gives the settings path, with
                // the app name taken from R.string.app_name.
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取相机权限，用于拍照功能；否则，你将无法正常使用本应用该功能\n" + "设置路径：设置->应用->" + resources.getString(
                            R.string.app_name
                        ) + "->权限",
                        "确定",
                        "取消"
                    )

                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    granted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    // granted is PermissionX's all-granted flag, which here covers only the camera
                    // permission.
                    if (granted) {//相机权限请求成功
                        // Opens the camera with cropping and compression. The photo is written to
                        // the app-specific Pictures directory, and the result reaches
                        // onActivityResult with REQUEST_CAMERA.
                        PictureSelector.create(mActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .isEnableCrop(true)
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .rotateEnabled(false)// 是否可旋转图片
                            .isCompress(true)
                            .isAndroidQTransform(true)
                            .setOutputCameraPath(applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath)
                            .forResult(REQUEST_CAMERA)
                    } else {//未授权，不能进入下一步操作
                        showToast("请先同意权限请求方可操作")

                    }

                }
            })


    }

    /**
     * 从相册选择
     */
    private fun pickPhoto() {
        PermissionX.init(this)


            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .onExplainRequestReason(StorageRationale)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                // This is the same settings redirect as the camera flow, used for storage
                // permissions that can no longer be requested in-app.
                override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n" + "设置路径：设置->应用->" + resources.getString(
                            R.string.app_name
                        ) + "->权限",
                        "确定",
                        "取消"
                    )

                }
            })
            .request(object : RequestCallback {
                override fun onResult(
                    granted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    // granted is true only when both storage permissions were granted. If only one
                    // is granted, the flow still ends in the toast.
                    if (granted) {
                        // Opens a single-select image gallery without a camera button and crops
                        // and compresses the chosen image. The result reaches onActivityResult
                        // with REQUEST_GALLERY.
                        PictureSelector.create(
                            mActivity,
                        ).openGallery(PictureMimeType.ofImage())
                            .isWeChatStyle(true)// 是否开启微信图片选择风格
                            .imageEngine(ImageEngineProvider.get())// 外部传入图片加载引擎
                            .isCamera(false)// 是否显示拍照按钮
                            .selectionMode(1)// 单选
                            .isEnableCrop(true)// 是否裁剪
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .rotateEnabled(false)// 是否可旋转图片
                            .isCompress(true)
                            .isAndroidQTransform(true)
                            .forResult(REQUEST_GALLERY)
                    } else {//未授权，不能进入下一步操作
                        showToast("请先同意权限请求方可操作")

                    }
                }
            })


    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(path: String) {

        // path is the compressed or cropped image picked in onActivityResult.
        val imgFile = File(path)
        // The file's contents become the request body, typed multipart/form-data. That body is
        // wrapped as the form field named file, carrying the file's own name.
        val requestBody: RequestBody = imgFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val file = MultipartBody.Part.createFormData("file", imgFile.name, requestBody)
        //请求
        RequestClient.getInstance()
            .upload(2, file)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                // A failed upload only shows a toast, posted to the main thread, and leaves the
                // avatar view unchanged.
                override fun onError(error: Throwable) {
                    runOnUiThread {
                        showToast("上传头像失败，请重新上传")
                    }
                }

                override fun onNext(t: Any) {
                    // The response is parsed as JSON from its toString form, and the uploaded
                    // image URL sits in the result field. A missing field makes getString throw
                    // JSONException.
                    val obj = JSONObject(t.toString())
                    val avatarUrl = obj.getString("result")
                    //加载本地头像
                    ImageLoader.loadAvatar(path, binding.ivAvatar)

                    // A non-empty URL is saved to the profile through the presenter. Only the
                    // success callback shows the confirmation and posts
                    // ACTION_REFRESH_USER_AVATAR, with an empty payload, to EventBus subscribers.
                    if (!TextUtils.isEmpty(avatarUrl)) {//上传头像成功，更新个人信息
                        presenter.updateAvatar(avatarUrl, object : IBaseCallback2<User?> {
                            override fun onSucceed(result: User?) {
                                showToast("头像修改成功")
                                //发送刷新用户头像广播
                                EventBus.getDefault().post(
                                    EventMessage(
                                        ActionNames.ACTION_REFRESH_USER_AVATAR,
                                        ""
                                    )
                                )
                            }
                        })

                    } else {//上传失败
                        showToastText(
                            this@PersonalMessageActivity, "图片上传失败，请重新上传"
                        )
                    }
                }
            })
    }

    companion object {
        /**
         * These request codes are passed to PictureSelector's forResult and matched again in
         * onActivityResult.
         */
        const val REQUEST_CAMERA = 10001 //相机请求
        const val REQUEST_GALLERY = 10002 //相册请求
    }
}

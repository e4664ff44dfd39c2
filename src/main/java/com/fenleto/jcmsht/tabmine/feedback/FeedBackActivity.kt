/*
 * Collects a feedback message and optional images and sends them to the server. Tapping a grid
 * cell opens a camera-or-album popup. Its buttons fill the shared permissions list and may show an
 * explanation dialog first. Then requestPermissionsAndPick asks PermissionX for the permissions
 * and launches PictureSelector. The picked image comes back in onActivityResult and is uploaded at
 * once by uploadImage, which appends the local path and the server's returned name to two lists
 * that the grid adapter also holds. The submit button sends the text together with those names
 * joined by commas.
 */
package com.fenleto.jcmsht.tabmine.feedback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySubmit
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.util.ConfirmDialog
import app.util.ImageEngineProvider
import app.util.showToast
import app.ui.binding.FeedBackBinding
import app.dialog.PhotoSelectPopupWindow
import app.ui.picgrid.PicGridAdapter
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import androidx.annotation.RequiresApi
import java.io.File
import org.json.JSONObject

//意见反馈页
class FeedBackActivity : MyBaseVBActivity<FeedBackBinding>() {


    /**
     * Bottom popup with the camera and album buttons; it is created in initView, which runs before
     * any grid tap can reach showPhotoPopup.
     */
    private lateinit var mPhotoDialog: PhotoSelectPopupWindow

    // 图片地址（本地）
    private val localPaths: MutableList<String> = ArrayList()

    // 图片名称，上传后拿到的返回值
    private val picture: MutableList<String> = ArrayList()

    /**
     * Filled by the popup's click handler just before requestPermissionsAndPick reads it, and
     * cleared each time so that camera and storage permissions are never requested together.
     */
    private val permissions: MutableList<String> = ArrayList()

    /**
     * Holds localPaths and picture by reference, so code here only appends to those lists and then
     * calls notifyDataSetChanged.
     */
    private lateinit var adapter: PicGridAdapter

    companion object {
        /**
         * Request codes passed to forResult; onActivityResult accepts either one and handles both
         * the same way.
         */
        const val REQUEST_CAMERA = 10001
        const val REQUEST_GALLERY = 10002
        const val MAX_TEXT_LENGTH: Int = 300
    }

    /**
     * A type of 0 means the camera with the CAMERA permission; any other value means a
     * single-image album pick with the storage permissions. Both paths crop and compress the
     * image.
     */
    private fun requestPermissionsAndPick(type: Int) {
        // 请求权限后打开相机或相册（type 为 0 时打开相机）
        PermissionX.init(this).permissions(permissions).onExplainRequestReason(PermissionRationaleMessage()).onForwardToSettings(object : ForwardToSettingsCallback {
            override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
                // Shown for permissions the user has permanently denied; the message mentions the
                // camera for type 0 and storage otherwise, and puts the app name into the settings
                // path it spells out.
                scope.showForwardToSettingsDialog(
                    deniedList, if (type == 0) "我们需要获取相机权限，用于拍照功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + this@FeedBackActivity.resources.getString(
                        R.string.app_name
                    ) + "->权限" else "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + this@FeedBackActivity.resources.getString(
                        R.string.app_name
                    ) + "->权限", "确定", "取消"
                )
            }
        }).request(object : RequestCallback {
            override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    if (type == 0) {
                        // Camera photos are written under the app's external Pictures directory.
                        PictureSelector.create(this@FeedBackActivity.mActivity).openCamera(PictureMimeType.ofImage()).isEnableCrop(true).isWeChatStyle(true).freeStyleCropEnabled(true).rotateEnabled(false).isCompress(true).isAndroidQTransform(true)
                            .setOutputCameraPath(this@FeedBackActivity.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath).forResult(REQUEST_CAMERA)
                    } else {
                        // SINGLE selection mode limits the pick to one image, matching
                        // onActivityResult, which reads only the first result.
                        PictureSelector.create(this@FeedBackActivity.mActivity).openGallery(PictureMimeType.ofImage()).isWeChatStyle(true).imageEngine(ImageEngineProvider.createEngine()).isCamera(false).selectionMode(PictureConfig.SINGLE).isEnableCrop(true).freeStyleCropEnabled(true).rotateEnabled(false).isCompress(true)
                            .isAndroidQTransform(true).forResult(REQUEST_GALLERY)
                    }
                } else {
                    this@FeedBackActivity.toast("请先同意权限请求方可操作")
                }
            }
        })
    }

    // 上传图片到服务器，并展示
    private fun uploadImage(path: String?) {
        val srcFile = File(path)
        val fileBody = srcFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", srcFile.name, fileBody)
        RequestClient.getInstance().upload(5, filePart).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(t: Any) {
                // The response is parsed as JSON, and its result string is the server-side name
                // that is later sent on submit.
                val json = JSONObject(t.toString())
                val name = json.getString("result")
                if (TextUtils.isEmpty(name)) {
                    toast("上传图片失败，请重新上传")
                } else {
                    // The path and the name are appended together, so index i of localPaths and
                    // index i of picture describe the same image; an empty name adds nothing to
                    // either list.
                    if (null != path) {
                        localPaths.add(path)
                        picture.add(name)
                    }
                    // The adapter holds these same lists, so this refresh is all the grid needs to
                    // show the new image.
                    adapter.notifyDataSetChanged()
                    toast("上传成功")
                }
            }
        })
    }

    /**
     * The isShowing guard stops a second tap from showing the popup again while it is already
     * open.
     */
    private fun showPhotoPopup(anchor: View) {
        if (!mPhotoDialog.isShowing) {
            mPhotoDialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Marked as requiring API 24 (N).
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun initView() {
        setTitleText("反馈建议")
        // Gridview的数据源
        adapter = PicGridAdapter(localPaths, picture, this)
        val gv = mBinding.gridView
        gv.adapter = adapter
        // Only positions 0 to 5 react; taps on higher positions do nothing. The keyboard is hidden
        // first so that it does not cover the bottom popup.
        mBinding.gridView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View, position: Int, id: Long ->
            //调用相机或者相册的事件
            if (position < 6) {
               hideSoftKeyboard(this@FeedBackActivity, mBinding.contentEdit)
                showPhotoPopup(view)
            }
        }
        mBinding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text over the limit is cut back to its first 300 characters and the cursor is
                // moved to the end, so pasting 320 characters keeps 300. The setText call runs
                // this watcher again, but on that second pass the length is within the limit.
                if (s != null && s.length > MAX_TEXT_LENGTH) {
                    val editable = mBinding.contentEdit.getText()
                    val str = editable.toString()
                    //截取新字符串
                    val newStr = str.substring(0, MAX_TEXT_LENGTH)
                    mBinding.contentEdit.setText(newStr)
                    mBinding.contentEdit.setSelection(newStr.length)
                }
                // The counter uses the literal 300 rather than MAX_TEXT_LENGTH, so both values
                // must be changed together.
                mBinding.countText.setText("${mBinding.contentEdit.getText().toString().length}/300")
            }
        })
        // 拍照或者选择图片的弹窗
        mPhotoDialog = PhotoSelectPopupWindow(this, object : View.OnClickListener {
                // The popup is dismissed before either branch runs, so the explanation and
                // permission dialogs appear on their own.
                override fun onClick(v: View) {
                    if (mPhotoDialog.isShowing) {
                        mPhotoDialog.dismiss()
                    }
                    when (v.id) {
                        R.id.btn_take_photo -> {
                            permissions.clear()
                            permissions.add(Manifest.permission.CAMERA)
                            // The explanation dialog appears first only when isGranted returns false;
                            // otherwise the request starts directly.
                            if (!PermissionX.isGranted(this@FeedBackActivity, Manifest.permission.CAMERA)) {
                                // Without CAMERA granted, the app's own explanation is shown
                                // first, and the request starts only when the user confirms it.
                                ConfirmDialog(this@FeedBackActivity).show("相机/存储权限使用说明", "我们需要您的相机/存储权限，用于拍摄、存储您的用户头像上传使用", "确定", "取消", object : ConfirmDialog.PermissionDialogListener {
                                    override fun onConfirm() {
                                        requestPermissionsAndPick(0)
                                    }
                                })
                            } else {
                                requestPermissionsAndPick(0)
                            }
                        }
                        R.id.btn_pick_photo -> {
                            permissions.clear()
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                            // The explanation is shown only when neither storage permission is
                            // granted; if either one is granted, the request starts straight away.
                            if (!PermissionX.isGranted(this@FeedBackActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionX.isGranted(this@FeedBackActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ConfirmDialog(this@FeedBackActivity).show("相册/存权限使用说明", "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布", "确定", "取消", object : ConfirmDialog.PermissionDialogListener {
                                        override fun onConfirm() {
                                            requestPermissionsAndPick(1)
                                        }
                                    })
                            } else {
                                requestPermissionsAndPick(1)
                            }
                        }
                    }
                }
            })
        mBinding.feedbackButton.setOnClickListener {
            // The text is submitted with the uploaded names joined by commas, so two uploads named
            // a and b are sent as "a,b".
            if (isEmpty(mBinding.contentEdit)) {
                this@FeedBackActivity.showToast("请输入反馈意见")
                return@setOnClickListener
            }
            //提交意见反馈接口
            RequestClient.getInstance().submit(
                BodySubmit(
                    mBinding.contentEdit.text.toString(),
                    picture.joinToString(",")
                )
            ).subscribe(object : ProgressSubscriber<Any>(mActivity) {
                // On success the page is closed and the list of uploaded names is cleared.
                override fun onNext(o: Any) {
                    finish()
                    picture.clear()
                    toast("反馈建议提交成功！")
                }
            })
        }

    }

    override fun inflateBinding(): FeedBackBinding {
        return FeedBackBinding.inflate(layoutInflater)
    }

    /**
     * The EditText's window token selects which window's soft keyboard is hidden.
     */
    fun hideSoftKeyboard(context: Context, mEditText: EditText) {
        //隐藏软键盘
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * Only an OK result for the two request codes is handled, so cancelling the picker uploads
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && (requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY)) {
            // Uploads the compressed file when compression produced a path, and the cropped file
            // otherwise.
            val localMedia: LocalMedia = PictureSelector.obtainMultipleResult(data)[0]
            uploadImage(if (TextUtils.isEmpty(localMedia.compressPath)) localMedia.cutPath else localMedia.compressPath)
        }
    }

    /**
     * Rationale shared by both request types, which PermissionX shows for denied permissions that
     * need an explanation before asking again.
     */
    private class PermissionRationaleMessage : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }
}

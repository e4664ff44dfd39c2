/*
 * Collects written feedback plus optional images, uploading each picked image at once and later
 * submitting the text together with the names the server returned. Tapping a grid cell opens a
 * popup whose buttons fill the shared permissions list and, after an optional explanation dialog,
 * call openPhotoSource. That method asks PermissionX for the permissions and launches
 * PictureSelector's camera or gallery. The picker result reaches onActivityResult, which passes
 * the compressed or cropped file to uploadImage. On success, uploadImage appends the local path
 * and returned name to the lists the grid adapter reads, and the submit button sends the text with
 * the comma-joined names and closes the screen on success.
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

import androidx.annotation.RequiresApi

import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySubmit
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

import org.json.JSONObject

class FeedBackJcmActivity : MyBaseVBActivity<FeedBackBinding>() {
    /*图片列表*/
    private val localPaths: MutableList<String> = ArrayList()
    /**
     * Created in initViews over localPaths and uploadedNames; it must exist before any upload
     * succeeds, since the success callback calls notifyDataSetChanged on it.
     */
    private lateinit var adapter: PicGridAdapter
    /**
     * Built in initViews; its own click handler refers back to it to dismiss itself before acting
     * on the clicked button.
     */
    private lateinit var photoDialog: PhotoSelectPopupWindow
    /**
     * Permissions for the next openPhotoSource call; the popup handler clears and refills it right
     * before each call, so it holds only the set for the most recently chosen source.
     */
    private val permissions: MutableList<String> = ArrayList()
    /**
     * Names returned by the upload endpoint, kept in step with localPaths: both are appended
     * together only on a successful upload, so index i in one matches index i in the other.
     */
    private val uploadedNames: MutableList<String> = ArrayList()

    /**
     * 打开相册/相机
     */
    private fun openPhotoSource(type: Int) {
        // type 0 means camera and any other value means gallery; the same value chooses the
        // settings-dialog message below and which picker opens once permissions are granted.
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason(PermissionRationaleHandler)
            .onForwardToSettings(object : ForwardToSettingsCallback {
                override fun onForwardToSettings(scope: ForwardScope, deniedPermissions: List<String>) {
                    // Shown for permissions the user has refused permanently; the message includes
                    // the app name from R.string.app_name so the user can find the app's
                    // permission settings.
                    scope.showForwardToSettingsDialog(
                        deniedPermissions,
                        if (type == 0) "我们需要获取相机权限，用于拍照功能；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(
                            R.string.app_name
                        ) + "->权限"
                        else "我们需要获取存储权限，用于图片选择；否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + resources.getString(
                            R.string.app_name
                        ) + "->权限", "确定", "取消"
                    )
                }
            }).request(object : RequestCallback {
            override fun onResult(
                allGranted: Boolean,
                grantedPermissions: List<String>,
                deniedPermissions: List<String>
            ) {
                // A picker opens only when every requested permission was granted; a partial grant
                // falls through to the message.
                if (allGranted) {
                    if (type == 0) {
                        // Camera shots are cropped and compressed and written under the
                        // app-specific Pictures directory; the result returns to onActivityResult
                        // with REQUEST_CODE_CAMERA.
                        PictureSelector.create(hostActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .isEnableCrop(true)
                            .isWeChatStyle(true)
                            .freeStyleCropEnabled(true)
                            .rotateEnabled(false)
                            .isCompress(true)
                            .isAndroidQTransform(true)
                            .setOutputCameraPath(applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath)
                            .forResult(REQUEST_CODE_CAMERA)
                    } else {
                        // The gallery allows a single image with its in-picker camera turned off,
                        // so onActivityResult can take the first entry of the result list.
                        PictureSelector.create(hostActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .isWeChatStyle(true)
                            .imageEngine(ImageEngineProvider.get())
                            .isCamera(false)
                            .selectionMode(PictureConfig.SINGLE)
                            .isEnableCrop(true)
                            .freeStyleCropEnabled(true)
                            .rotateEnabled(false)
                            .isCompress(true)
                            .isAndroidQTransform(true)
                            .forResult(REQUEST_CODE_GALLERY)
                    }
                } else showMessage("请先同意权限请求方可操作")
            }
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImage(path: String) {
        val file = File(path)
        val img: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The image is sent as a multipart part named "file", using the local file name as its
        // filename.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            img
        )
        RequestClient.getInstance().upload(5,filePart)
            .subscribe(object :
                ProgressSubscriber<Any>(hostActivity, true) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(data: Any) {
                    // The response is converted to a string and parsed as JSON; its "result" field
                    // is the stored name that later goes into the submit body.
                    val jResult = JSONObject(data.toString())
                    val result = jResult.getString("result")
                    // A non-empty name stores path and name together and refreshes the grid; an
                    // empty name stores nothing and asks the user to upload again.
                    if (!TextUtils.isEmpty(result)) {
                        path?.let {
                            localPaths.add(it)
                            uploadedNames.add(result)
                        }
                        adapter.notifyDataSetChanged()
                        showMessage("上传成功")
                    } else {
                        showMessage("上传图片失败，请重新上传")
                    }
                }
            })
    }

    /**
     * 弹出图片选择框
     */
    private fun showPhotoDialog(v: View) {
        // Prevents repeated taps from showing the popup a second time.
        if (!photoDialog.isShowing) {
            photoDialog.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Submit joins the image names with joinToString, which works on every API level.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initViews() {
        setTitle("反馈建议")
        // The same list instances are handed to the adapter; uploadImage appends to them and calls
        // notifyDataSetChanged to refresh the grid.
        adapter = PicGridAdapter(localPaths, uploadedNames, this)
        val gridView = binding.gridView
        gridView.adapter = adapter
        binding.gridView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, l ->
            if (position < 6) {
                hideKeyboard(this, binding.contentEdit)
                showPhotoDialog(view)
            }
        }
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length
                if (length != null) {
                    // Enforces the 300-character limit by trimming: if a paste brings the text to
                    // 320 characters, it is cut to the first 300 and the cursor placed at the end.
                    // setText fires this watcher again, this time at length 300, so no second trim
                    // happens.
                    if (length > MAX_CONTENT_LENGTH) {
                        binding.contentEdit.setText(
                            binding.contentEdit.text.toString()
                                .substring(0, MAX_CONTENT_LENGTH)
                        )
                        binding.contentEdit.setSelection(MAX_CONTENT_LENGTH)
                    }
                }
                // The counter is rewritten on every change, including the nested call after
                // trimming, so it reads "300/300" after the example above.
                binding.countText.text =
                    "${binding.contentEdit.text.toString().length}/${MAX_CONTENT_LENGTH.toString()}"
            }
        })
        photoDialog = PhotoSelectPopupWindow(this, View.OnClickListener { v ->
            if (photoDialog.isShowing) photoDialog.dismiss()
            when (v.id) {
                R.id.btn_take_photo -> { // 拍照
                    // The camera option asks only for CAMERA; when it is not yet granted an
                    // explanation dialog runs first and the camera opens only on confirm,
                    // otherwise it opens directly.
                    permissions.clear()
                    permissions.add(Manifest.permission.CAMERA)
                    if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
                        //需要请求权限
                        ConfirmDialog(this).show("相机/存储权限使用说明",
                            "我们需要您的相机/存储权限，用于拍摄、存储您的用户头像上传使用",
                            "确定",
                            "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    openPhotoSource(0)
                                }
                            })
                    } else openPhotoSource(0)
                }
                R.id.btn_pick_photo -> { // 从相册选择
                    // The gallery option asks for both storage permissions; the explanation dialog
                    // appears only when neither is granted yet, otherwise the gallery opens
                    // directly.
                    permissions.clear()
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (!PermissionX.isGranted(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) && !PermissionX.isGranted(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        //需要请求权限
                        ConfirmDialog(this).show("相册/存权限使用说明",
                            "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布",
                            "确定",
                            "取消",
                            object : ConfirmDialog.ConfirmCallback {
                                override fun onConfirm() {
                                    openPhotoSource(1)
                                }
                            })
                    } else openPhotoSource(1)
                }
            }
        })
        binding.feedbackButton.setOnClickListener {
            // Empty content stops submission with a toast; images are optional, since
            // uploadedNames may hold no entries.
            if (binding.contentEdit.isContentEmpty()) {
                showToast("请输入反馈意见")
                return@setOnClickListener
            }
            // The body carries the text and the uploaded names joined by commas, so ["a.png",
            // "b.png"] becomes "a.png,b.png".
            RequestClient.getInstance().submit(
                BodySubmit(
                    binding.contentEdit.text.toString(),
                    uploadedNames.joinToString(",")
                )
            )
                .subscribe(object : ProgressSubscriber<Any>(hostActivity) {
                    override fun onNext(o: Any) {
                        // On success the screen is closed and the uploaded names are cleared.
                        finish()
                        uploadedNames.clear()
                        showMessage("反馈建议提交成功！")
                    }
                })
        }
    }

    /**
     * 权限说明回调
     */
    object PermissionRationaleHandler : ExplainReasonCallback {
        /**
         * Called by PermissionX with the denied permissions; the dialog shows this reason with
         * confirm and cancel buttons.
         */
        override fun onExplainReason(scope: ExplainScope, deniedPermissions: List<String>) {
            scope.showRequestReasonDialog(deniedPermissions, "需要您同意以下权限才能正常使用", "确定", "取消")
        }
    }

    override fun createBinding(): FeedBackBinding {
        // Inflates the view binding that initViews reads through binding.
        return FeedBackBinding.inflate(layoutInflater)
    }

    /**
     *隐藏键盘
     */
    fun hideKeyboard(context: Context, mEditText: EditText) {
        // Hides the soft keyboard through the field's window token; flag 0 adds no extra
        // conditions.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored; camera and gallery results are handled
        // the same way.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {
                val localMedia = PictureSelector.obtainMultipleResult(data)[0]
                // The compressed path is preferred; the crop path is used when no compressed path
                // was produced.
                val path = if (TextUtils.isEmpty(localMedia.compressPath)) localMedia.cutPath else localMedia.compressPath
                uploadImage(path)
            }
        }
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult recognise results from the two pickers
         * started in openPhotoSource.
         */
        const val REQUEST_CODE_CAMERA = 10001
        const val REQUEST_CODE_GALLERY = 10002
        const val MAX_CONTENT_LENGTH = 300
    }
}

package com.fenleto.jcmsht.tabmain.debitcard

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.core.AppData
import app.dialog.PhotoSelectPopupWindow
import app.ui.binding.ModifyDebitCardBinding
import app.util.ImageEngineProvider
import app.util.ImageLoader
import app.util.Preferences
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodySettleCard
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/*
  description: 修改结算卡（开户地点、开户支行、银行卡照片）
 */
class ModifyJcmDebitCardActivity : MyBaseVBActivity<ModifyDebitCardBinding>() {
    /**
     * Set in initViews before any click listener can use it.
     */
    private lateinit var popupWindow: PhotoSelectPopupWindow

    /**
     * Holds the server's result for the uploaded picture, not a local path; bankPicturezmPath is
     * only for showing the old picture.
     */
    private var bankPicturezm = ""
    private var settleProvinceCode = ""
    private var settleProvinceName = ""
    private var settleCityCode = ""
    private var settleCityName = ""
    private var provinceId = ""
    private var cityId = ""
    private var bankName = ""
    private var openningBankCode = ""
    private var clearingBankCode = ""

    override fun createBinding() = ModifyDebitCardBinding.inflate(layoutInflater)

    override fun initViews() {
        setTitleText("修改结算卡")
        // 结算人为实名认证的用户本人
        mBinding.identityNameText.text = AppData.getInstance().user?.userName ?: ""

        // 审核未通过：带入上次提交的信息和审核结果
        intent.extras?.let {
            bankPicturezm = it.getString("bankPicturezm") ?: ""
            settleProvinceCode = it.getString("settleProvinceCode") ?: ""
            settleProvinceName = it.getString("settleProvinceName") ?: ""
            settleCityCode = it.getString("settleCityCode") ?: ""
            settleCityName = it.getString("settleCityName") ?: ""
            provinceId = it.getString("provinceId") ?: ""
            cityId = it.getString("cityId") ?: ""
            bankName = it.getString("bankName") ?: ""
            openningBankCode = it.getString("openningBankCode") ?: ""
            clearingBankCode = it.getString("clearingBankCode") ?: ""
            mBinding.bankNumberInput.setText(it.getString("bankCard") ?: "")
            // Province and city names are joined with no separator.
            mBinding.bankAddressText.text = settleProvinceName + settleCityName
            mBinding.branchText.text = bankName
            // The old picture is only shown; submitting reuses bankPicturezm unless a new photo is
            // uploaded.
            if (!TextUtils.isEmpty(it.getString("bankPicturezmPath"))) {
                ImageLoader.loadImage(it.getString("bankPicturezmPath"), mBinding.idBackImage)
            }
            // Only state UNPASS shows the fail icon and the review result.
            if ("UNPASS" == it.getString("state")) {
                mBinding.failIcon.visibility = View.VISIBLE
                mBinding.failText.visibility = View.VISIBLE
                mBinding.failText.text = it.getString("reviewResult") ?: ""
            }
        }

        mBinding.bankAddressLayout.setOnClickListener {
            startActivityForResult(Intent(this, BankAddressActivity::class.java), REQUEST_ADDRESS)
        }
        mBinding.bankNameLayout.setOnClickListener {
            // The branch list is looked up by province and city, so a city must be chosen first.
            if (TextUtils.isEmpty(cityId)) {
                showToast("请先选择开户地点")
                return@setOnClickListener
            }
            val intent = Intent(this, BankBranchActivity::class.java)
            intent.putExtra("provinceId", provinceId)
            intent.putExtra("cityId", cityId)
            startActivityForResult(intent, REQUEST_BRANCH)
        }

        //银行卡照片：拍照或从相册选择
        popupWindow = PhotoSelectPopupWindow(this, View.OnClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            when (it.id) {
                R.id.btn_take_photo -> PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .forResult(REQUEST_CAMERA)
                R.id.btn_pick_photo -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageEngineProvider.get())
                    .isCamera(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCompress(true)
                    .forResult(REQUEST_GALLERY)
            }
        })
        mBinding.cardLayout.setOnClickListener {
            if (!popupWindow.isShowing) {
                popupWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
        }

        mBinding.modifyCardButton.setOnClickListener {
            submitSettleCard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data change nothing.
        if (data == null) return
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            settleProvinceCode = data.getStringExtra("provinceCode") ?: ""
            settleProvinceName = data.getStringExtra("provinceName") ?: ""
            provinceId = data.getStringExtra("provinceId") ?: ""
            settleCityCode = data.getStringExtra("cityCode") ?: ""
            settleCityName = data.getStringExtra("cityName") ?: ""
            cityId = data.getStringExtra("cityId") ?: ""
            mBinding.bankAddressText.text = settleProvinceName + settleCityName
            // 支行随开户地点重新选择
            bankName = ""
            openningBankCode = ""
            clearingBankCode = ""
            mBinding.branchText.text = ""
        } else if (requestCode == REQUEST_BRANCH && resultCode == 2) {
            bankName = data.getStringExtra("bankName") ?: ""
            openningBankCode = data.getStringExtra("alliedBankNo") ?: ""
            clearingBankCode = data.getStringExtra("joinBankNo") ?: ""
            mBinding.branchText.text = bankName
        } else if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY) && resultCode == RESULT_OK) {
            // Single selection, so the first item is the chosen picture.
            val media = PictureSelector.obtainMultipleResult(data)[0]
            // Prefers the compressed file, then realPath, then path.
            val path = if (TextUtils.isEmpty(media.compressPath)) media.realPath ?: media.path else media.compressPath
            uploadCardPicture(path)
        }
    }

    /**
     * 上传银行卡照片
     */
    private fun uploadCardPicture(path: String) {
        val imgFile = File(path)
        val requestBody = imgFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val file = MultipartBody.Part.createFormData("file", imgFile.name, requestBody)
        RequestClient.getInstance().upload(3, file)
            .subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    // An empty result keeps the previous picture and asks for another upload.
                    val result = JSONObject(t.toString()).getString("result")
                    if (TextUtils.isEmpty(result)) {
                        showToast("图片上传失败，请重新上传")
                        return
                    }
                    bankPicturezm = result
                    // The preview changes only after a successful upload, so it matches
                    // bankPicturezm.
                    ImageLoader.loadImage(path, mBinding.idBackImage)
                }
            })
    }

    /**
     * 提交结算卡
     */
    private fun submitSettleCard() {
        // Spaces are dropped before checking and sending, e.g. "6222 0200 1234" becomes
        // "622202001234".
        val bankCard = getText(mBinding.bankNumberInput).replace(" ", "")
        // Checks run in this order and only the first missing item is toasted.
        when {
            TextUtils.isEmpty(bankCard) -> showToast("请输入银行卡号")
            TextUtils.isEmpty(settleCityCode) -> showToast("请选择开户地点")
            // The branch code is cleared whenever the address changes, so a branch from an earlier
            // city cannot be submitted.
            TextUtils.isEmpty(openningBankCode) -> showToast("请选择开户支行")
            TextUtils.isEmpty(bankPicturezm) -> showToast("请上传银行卡照片")
            else -> RequestClient.getInstance().addSettleCard(
                BodySettleCard(
                    Preferences.getString("business_id", ""), getText(mBinding.identityNameText),
                    settleProvinceCode, settleProvinceName, settleCityCode, settleCityName,
                    bankCard, bankName, openningBankCode, clearingBankCode, bankPicturezm
                )
            ).subscribe(object : ProgressSubscriber<Any>(mActivity, true) {
                override fun onNext(t: Any) {
                    super.onNext(t)
                    showToast("提交成功")
                    // The screen closes only after the server accepts the card; a failure keeps
                    // the entries.
                    finish()
                }
            })
        }
    }

    companion object LAUNCHER {
        /**
         * Request codes must differ so onActivityResult can tell the results apart.
         */
        const val REQUEST_ADDRESS = 100 //开户地点
        const val REQUEST_BRANCH = 200 //开户支行
        const val REQUEST_CAMERA = 10001 //相机请求
        const val REQUEST_GALLERY = 10002 //相册请求

        /**
         * 审核未通过时带入上次提交的结算卡信息
         */
        fun start(
            context: Context, bankCard: String?, bankName: String?, bankPicturezm: String?,
            bankPicturezmPath: String?, settleProvinceCode: String?, settleCityCode: String?,
            openningBankCode: String?, clearingBankCode: String?, settleProvinceName: String?,
            settleCityName: String?, state: String, provinceId: String?, cityId: String?,
            reviewResult: String?
        ) {
            // Null arguments are stored as null extras and read back as "" in initViews.
            val intent = Intent(context, ModifyJcmDebitCardActivity::class.java)
            intent.putExtra("bankCard", bankCard)
            intent.putExtra("bankName", bankName)
            intent.putExtra("bankPicturezm", bankPicturezm)
            intent.putExtra("bankPicturezmPath", bankPicturezmPath)
            intent.putExtra("settleProvinceCode", settleProvinceCode)
            intent.putExtra("settleCityCode", settleCityCode)
            intent.putExtra("openningBankCode", openningBankCode)
            intent.putExtra("clearingBankCode", clearingBankCode)
            intent.putExtra("settleProvinceName", settleProvinceName)
            intent.putExtra("settleCityName", settleCityName)
            intent.putExtra("state", state)
            intent.putExtra("provinceId", provinceId)
            intent.putExtra("cityId", cityId)
            intent.putExtra("reviewResult", reviewResult)
            context.startActivity(intent)
        }
    }
}

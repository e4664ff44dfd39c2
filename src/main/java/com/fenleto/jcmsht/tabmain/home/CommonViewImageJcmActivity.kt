/*
 * Shows one image on a page with a fixed title. The image URL arrives as the "picDetail" intent
 * extra, and the companion start method writes that same key, so both sides must keep it in step.
 */
package com.fenleto.jcmsht.tabmain.home

import android.content.Context
import android.content.Intent
import app.ui.binding.CommonImageBinding
import app.util.ImageLoader
import com.fenleto.jcmsht.common.base.MyBaseVBActivity

/*
  description: 活动专区，图片展示
 */
class CommonViewImageJcmActivity : MyBaseVBActivity<CommonImageBinding>() {

    override fun initViews() {
        super.initViews()
        setPageTitle("活动专区")

        val imageUrl = intent.getStringExtra("picDetail")
        // A null or empty extra leaves the image view unloaded instead of passing an empty URL to
        // the loader.
        if (!imageUrl.isNullOrEmpty()) {
            ImageLoader.loadWithPlaceholder(imageUrl, 0, mBinding.ivImg)
        }
    }

    override fun createBinding() = CommonImageBinding.inflate(layoutInflater)


    companion object {
        fun start(context: Context, picDetail: String?) {
            val intent = Intent().apply {
                putExtra("picDetail", picDetail)
                setClass(context, CommonViewImageJcmActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

}

/*
 * Shows one image, passed in as a string extra under "picDetail", beneath a fixed title. start
 * writes that extra and initView reads it, so both must keep the same key.
 */
package com.fenleto.jcmsht.tabmain.home

import android.content.Context
import android.content.Intent
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import app.ui.binding.CommonImageBinding
import app.util.ImageLoader

class CommonViewImageActivity : MyBaseVBActivity<CommonImageBinding>() {

    override fun initView() {
        super.initView()
        setTitleText("活动专区")
        val pic=intent.getStringExtra("picDetail")
        // Null and empty both skip loading, leaving the image view as the layout defines it.
        if (!pic.isNullOrEmpty()){
            ImageLoader.loadImage(pic,0,mBinding.ivImg)
        }
    }

    override fun createBinding(): CommonImageBinding {
        return CommonImageBinding.inflate(layoutInflater)
    }
    companion object{
        /**
         * picDetail may be null; the extra is still put, and initView then loads nothing.
         */
        fun start(context: Context,picDetail:String?){
            context.startActivity(Intent().apply {
                putExtra("picDetail",picDetail)
                setClass(context,CommonViewImageActivity::class.java)
            })
        }
    }

}

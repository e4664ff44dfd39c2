/*
 * Shows one message's detail: launch passes the message id as the "id" extra, and initViews starts
 * loadDetail and wires a long-press copy. The response fills the title, time and content views and
 * keeps the body for copying.
 */
package com.fenleto.jcmsht.tabmain.messagecenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.ui.binding.MessageCenterDetailBinding
import app.util.toast
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCommonId
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean

class MessageCenterDetailJcmActivity : MyBaseVBActivity<MessageCenterDetailBinding>() {

    override fun createBinding() = MessageCenterDetailBinding.inflate(layoutInflater)
    companion object Navigator {
        fun launch(context: Context?, id: String?) {
            val intent = Intent(context, MessageCenterDetailJcmActivity::class.java).apply {
                putExtra("id", id)
            }
            // With a null context, nothing is started.
            context?.startActivity(intent)
        }
    }
    /**
     * Stays empty until the detail request succeeds.
     */
    private var content="" //内容用于复制内容不带标题

    override fun initViews() {
        setPageTitle("消息详情")
        loadDetail()
        // Copies only the body held in content, not the title; returning true consumes the long
        // press.
        binding.contentText.setOnLongClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", content)
            clipboard.setPrimaryClip(clip)
            toast(this, "复制成功")
            true
        }
    }

    private fun loadDetail() {
        // The "id" extra is asserted non-null, so opening this screen without it throws.
        RequestClient.getInstance()
            .getMessageCenterDetail(BodyCommonId(intent.getStringExtra("id")!!))
            .subscribe(object :ProgressSubscriber<MessageListBean>(this,true){
                override fun onNext(t: MessageListBean) {
                    binding.extraText.text = t.title ?:""
                    binding.createTimeText.text = t.createTime ?:""
                    binding.contentText.text = t.content ?:""
                    content=t.content.toString()
                }

            })
    }
}

/*
 * Shows one message-center entry: the id passed through start is sent to RequestClient's detail
 * request, and the ProgressSubscriber's onNext fills the title, time and content views. The
 * content is also kept in messageContent so that a long press on the content text can copy it to
 * the clipboard.
 */
package com.fenleto.jcmsht.tabmain.messagecenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.ui.binding.MessageCenterDetailBinding
import app.util.showToast
import com.fenleto.jcmsht.common.api.ProgressSubscriber
import com.fenleto.jcmsht.common.api.RequestClient
import com.fenleto.jcmsht.common.base.MyBaseVBActivity
import com.fenleto.jcmsht.common.model.BodyCommonId
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean

class MessageCenterDetailActivity : MyBaseVBActivity<MessageCenterDetailBinding>() {

    /**
     * Filled by onNext; until the reply arrives, a long press copies an empty string.
     */
    private var messageContent: String = ""

    override fun initView() {
        setTitle("消息详情")
        loadDetail()

        mBinding.contentText.setOnLongClickListener {
            // 复制到剪切板
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", messageContent))
            showToast("复制成功")
            // Returning true marks the long press as handled.
            true
        }
    }


    /**
     * 消息中心详情
     */
    private fun loadDetail() {
        RequestClient.getInstance()
            .getMessageCenterDetail(BodyCommonId(intent.getStringExtra("id")!!))
            .subscribe(object : ProgressSubscriber<MessageListBean>(this, true) {
                override fun onNext(t: MessageListBean) {
                    mBinding.extraText.text = t.title ?: ""
                    mBinding.createTimeText.text = t.createTime ?: ""
                    mBinding.contentText.text = t.content ?: ""
                    messageContent = t.content.toString()
                }
            })
    }

    override fun createBinding(): MessageCenterDetailBinding {
        return MessageCenterDetailBinding.inflate(layoutInflater)
    }


    companion object {

        /**
         * id must be non-null, since loadDetail reads it with a non-null assertion; a null
         * mContext starts nothing.
         */
        fun start(mContext: Context?, id: String?) {
            val intent = Intent(mContext, MessageCenterDetailActivity::class.java)
            intent.putExtra("id", id)
            mContext?.startActivity(intent)
        }
    }
}

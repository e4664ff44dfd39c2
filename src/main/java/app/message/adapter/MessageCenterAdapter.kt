/*
 * Fills each message-list row with the message's title, content, creation time and type name, plus
 * a fixed icon. A marker view is shown or hidden from the message status. The adapter keeps no
 * state of its own: every value comes from the item passed to convert.
 */
package app.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.messagecenter.model.MessageListBean

class MessageCenterAdapter : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.adapter_message_center) {

    override fun convert(holder: BaseViewHolder, item: MessageListBean) {


        // Each text falls back to an empty string when its field is null.
        holder.getView<TextView>(R.id.tvItemMessageTitle).text = item?.title?:""
        holder.getView<TextView>(R.id.tvItemMessageContent).text = item?.content?:""
        holder.getView<TextView>(R.id.tvItemMessageTime).text = item?.createTime?:""
        holder.getView<TextView>(R.id.tvItemMessageStatue).text = item?.typeName?:""
        //消息记录表消息图标
        val ivItemMessageIcon = holder.getView<ImageView>(R.id.ivItemMessageIcon)
        // The same system icon is set for every message, whatever its type.
        ivItemMessageIcon.setImageResource(R.mipmap.icon_message_center_sys_jcm)


        // Only status 0 shows the marker. Every other status hides it. Both branches set the
        // visibility, so a reused row never keeps the previous item's marker.
        when(item.status){
            0 -> holder.getView<ShapeView>(R.id.shapeView).visibility = View.VISIBLE
            else -> holder.getView<ShapeView>(R.id.shapeView).visibility = View.GONE
        }


    }

}

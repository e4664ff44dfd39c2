/*
 * Lists broadcast settings. Each row shows the item's typeName and targetNo and an on/off switch
 * icon chosen by state. A tap on the switch forwards the bound item to a listener that the owner
 * registers.
 */
package terminal.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.JcmBrocastListBean

class BroadcastSetAdapter : BaseQuickAdapter<JcmBrocastListBean, BaseViewHolder>(R.layout.jcm_broad_cast_set) {
    /**
     * Must be set through setOnSwitchClick before any switch is tapped, because as a lateinit it
     * is read inside the click handler.
     */
    private lateinit var onSwitchClick: OnSwitchClickListener

    override fun convert(holder: BaseViewHolder, item: JcmBrocastListBean) {
        holder.getView<TextView>(R.id.tvSetName).text = item.typeName ?: ""
        holder.getView<TextView>(R.id.ivSetCode).text = item.targetNo ?: ""
        // Only state "1" shows the open icon; any other value, null included, shows closed.
        if (item.state == "1"){
            holder.getView<ImageView>(R.id.ivSwitch).setImageResource(R.mipmap.icon_switch_open_jcm)
        } else {
            holder.getView<ImageView>(R.id.ivSwitch).setImageResource(R.mipmap.icon_switch_close_jcm)
        }
        holder.getView<ImageView>(R.id.ivSwitch).setOnClickListener {
            if (onSwitchClick != null) {
                onSwitchClick.onSwitchClick(item)
            }
        }

    }
    fun setOnSwitchClick(onAddClick: OnSwitchClickListener) {
        this.onSwitchClick = onAddClick
    }

    interface OnSwitchClickListener {
        fun onSwitchClick(item: JcmBrocastListBean)
    }
}

/*
 * Binds each DeviceTerminalListBean to a terminal-management row. The alias name, device number,
 * business name and bind time appear as text, with null fields shown empty, and the device image
 * is loaded through ImageLoader.
 */
package terminal.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.terminalmanagement.model.DeviceTerminalListBean
import app.util.ImageLoader

class TerminalAdapter : BaseQuickAdapter<DeviceTerminalListBean, BaseViewHolder>(R.layout.adaper_terminal_manage) {

    override fun convert(holder: BaseViewHolder, item: DeviceTerminalListBean) {
        holder.getView<TextView>(R.id.tvItemTerminalName).text = item.deviceAliasName ?: ""
        holder.getView<TextView>(R.id.tvItemDeviceCode).text = item.deviceNum ?: ""
        holder.getView<TextView>(R.id.tvItemStoreCode).text = item.businessName ?: ""
        holder.getView<TextView>(R.id.tvItemStoreTime).text = item.bindTime ?: ""
        // The default terminal icon resource is passed to loadWithPlaceholder together with
        // deviceImg and the row's image view.
        ImageLoader.loadWithPlaceholder(
            item.deviceImg,
            R.mipmap.icon_terminal_default_jcm,
            holder.getView<ImageView>(R.id.ivItemTerminal)
        )
    }

}

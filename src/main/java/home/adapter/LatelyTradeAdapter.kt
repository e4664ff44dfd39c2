/*
 * Fills each row of a recent-trade list from a TradeLatelyInfoJcmBean. It shows a signed, coloured
 * amount chosen by ioType, the date, the debCreSign label and a remotely loaded icon, and hides
 * the divider under the last row.
 */
package home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.model.TradeLatelyInfoJcmBean

class LatelyTradeAdapter : BaseQuickAdapter<TradeLatelyInfoJcmBean, BaseViewHolder>(R.layout.item_precent) {
    override fun convert(holder: BaseViewHolder, item: TradeLatelyInfoJcmBean) {
        val money = holder.getView<TextView>(R.id.tvItemPrecent)
        // Only ioType "0" gets a minus sign and dark text; any other value, null included, shows a
        // plus in orange.
        if (item.ioType == "0") {
            money.text = "-" + (item.tradeAmount ?: "")
            money.setTextColor(Color.parseColor("#333333"))
        } else {
            money.setTextColor(Color.parseColor("#FF6C3C"))
            money.text = "+" + (item.tradeAmount ?: "")
        }
        holder.getView<TextView>(R.id.tvItemData).text = item.tradeDate ?: ""
        holder.getView<TextView>(R.id.tvItemType).text = item.debCreSign ?: ""
        ImageLoader.loadDefault(item.iconUrl, (holder.getView<ImageView>(R.id.ivItemPrecent)))
        // Both branches set visibility because holders are recycled; a holder reused from the last
        // position would otherwise keep its divider hidden.
        if (holder.layoutPosition == (itemCount - 1)) {
            holder.getView<View>(R.id.view).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
        }
    }

}

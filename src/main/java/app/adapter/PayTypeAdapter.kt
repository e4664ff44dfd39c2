/*
 * Binds each payment-mode entry to a list row: it shows the name, or "--" when the name is null,
 * loads the icon without caching, and hides the viewPay layout on the last row only.
 */
package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.qrcodepayment.model.PayModeListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View

/**
 * 功能：加载收款类型
 */
class PayTypeAdapter : BaseQuickAdapter<PayModeListBean, BaseViewHolder>(R.layout.adapter_pay_type) {
    override fun convert(holder: BaseViewHolder, item: PayModeListBean) {
        holder.getView<TextView>(R.id.tvPay).text= item.payName ?: "--"
        ImageLoader.loadWithoutCache(item.payIconUrl, holder.getView<ImageView>(R.id.ivPay))
        // layoutPosition is compared with the last index of data, so with 3 items only position 2
        // hides viewPay. The else branch sets it back to visible because recycled holders keep
        // their earlier GONE state.
        if (holder.layoutPosition == data.size - 1) {
            holder.getView<LinearLayout>(R.id.viewPay).visibility = View.GONE
        }else{
            holder.getView<LinearLayout>(R.id.viewPay).visibility = View.VISIBLE
        }
    }
}

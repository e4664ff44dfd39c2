/*
 * Binds fee entries to list rows, showing the fee name and the fee value as a percentage, with a
 * capped amount added when topFee is not "-".
 */
package app.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.merchantInformation.model.FeeListJcmBean
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 功能：费率
 */
class SubscriptionAdapter : BaseQuickAdapter<FeeListJcmBean, BaseViewHolder>(R.layout.adapter_subscription) {
    override fun convert(holder: BaseViewHolder, item: FeeListJcmBean) {
        holder.getView<TextView>(R.id.tvSub).text= item.feeName ?: "--"
        // A topFee of "-" shows only the rate, for example "0.6%". Otherwise topFee "20" gives
        // "0.6%(封顶20)".
        if(item.topFee=="-"){
            holder.getView<TextView>(R.id.tvSubName).text= (item.feeValue ?: "0") + '%'
        }else{
            holder.getView<TextView>(R.id.tvSubName).text= item.feeValue + "%"+"(封顶"+item.topFee+")"
        }
    }
}

/*
 * Binds each limit record to one quota row, showing its per-transaction and per-day limits and its
 * name, and picking an icon from the record's limit type.
 */
package app.merchant.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.merchantInformation.model.LimitJcmBean

class MerchantQuotaAdapter : BaseQuickAdapter<LimitJcmBean, BaseViewHolder>(R.layout.adapter_merchant_quota) {

    override fun convert(holder: BaseViewHolder, item: LimitJcmBean) {

        holder.getView<TextView>(R.id.tvItemQuota).text = "${item.singleLimit}/单笔"

        holder.getView<TextView>(R.id.tvItemQuotaDay).text = "${item.dailyLimit}/单日"

        holder.getView<TextView>(R.id.tvItemQuotaBankName).text = item.limitName ?: ""

        val ivItemQuota = holder.getView<ImageView>(R.id.ivItemQuota)
        // Codes "01" and "02" share the same bank icon and "03" gets the scan icon. Any other
        // value falls to the last icon, so every row gets an image set and none keeps an icon from
        // an earlier row.
        when (item.limitType) {
            "01" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_bank_jcm)
            "02" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_bank_jcm)
            "03" -> ivItemQuota.setImageResource(R.mipmap.icon_quota_scan_jcm)
            else -> ivItemQuota.setImageResource(R.mipmap.icon_quota_zm_jcm)
        }
    }

}

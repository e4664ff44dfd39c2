/*
 * Renders one transaction record per row from a TransationShowBean. Binding runs in two
 * independent passes. The first picks the status colour, the amount colour and viewAmount
 * visibility from tradeState. The second picks the channel label and icon from accountType,
 * reading tradeState again so that refunded records share one label. Values outside the listed
 * cases leave those recycled views as a previous item set them.
 */
package home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.transactionrecords.model.TransationShowBean

class TransactionRecordsAdapter : BaseQuickAdapter<TransationShowBean, BaseViewHolder>(R.layout.adapter_transaction_records) {
    override fun convert(holder: BaseViewHolder, item: TransationShowBean) {
        val status = holder.getView<TextView>(R.id.tvItemRecordsStatus)
        val money = holder.getView<TextView>(R.id.tvItemRecordsMoney)
        val time = holder.getView<TextView>(R.id.tvItemRecordsDate)
        time.text = item.tradeTime ?: ""
        val typePay = holder.getView<TextView>(R.id.tvItemRecordsPayType)
        val image = holder.getView<ImageView>(R.id.ivItemRecords)
        // Every state starts with a plus prefix; only state "11" overwrites it below.
        money.text = "+" + item.totalAmount
        status.text = item.tradeStateName ?: ""
        // Each branch sets the status colour, the amount colour and viewAmount visibility
        // together. viewAmount is shown only for state "2". For example, state "1" gives a green
        // status, a black amount and a hidden viewAmount.
        when (item.tradeState) {
            "0" -> {
                status.setTextColor(context.resources.getColor(R.color.text_ys_orange))
                money.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            "1" -> {
                status.setTextColor(context.resources.getColor(R.color.text_ys_green))
                money.setTextColor(context.resources.getColor(R.color.text_ys_black))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            "2" -> {
                status.setTextColor(context.resources.getColor(R.color.text_ys_red))
                money.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.VISIBLE
            }
            "3" -> {
                status.setTextColor(context.resources.getColor(R.color.text_ys_black))
                money.setTextColor(context.resources.getColor(R.color.text_ys_black))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
            }
            //已退款
            "11" -> {
                status.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                money.setTextColor(context.resources.getColor(R.color.text_ys_gray))
                holder.getView<View>(R.id.viewAmount).visibility = View.GONE
                // Replaces the plus sign set above, so a refund with totalAmount 12.00 reads
                // -12.00.
                money.text = "-" + item.totalAmount
            }
        }
        // In every channel branch, state "11" takes precedence over the channel name, so a
        // refunded record shows the same refund label whatever its channel; only the icon still
        // differs.
        when (item.accountType) {
            "ALIPAY" -> {
                if (item.tradeState == "11") {
                    typePay.text = "已退款"
                } else {
                    typePay.text = "支付宝收款"
                }

                image.setImageResource(R.mipmap.icon_records_zfb_jcm)
            }
            "WECHAT" -> {
                if (item.tradeState == "11") {
                    typePay.text = "已退款"
                } else {
                    typePay.text = "微信收款"
                }
                image.setImageResource(R.mipmap.icon_records_wx_jcm)
            }
            "SUNING" -> {
                if (item.tradeState == "11") {
                    typePay.text = "已退款"
                } else {
                    typePay.text = "苏宁易付宝收款"
                }
                // SUNING and UQRCODEPAY use the same icon resource, so only the label tells these
                // two channels apart.
                image.setImageResource(R.mipmap.icon_records_ysf_jcm)
            }
            "BESTPAY" -> {
                // BESTPAY has no channel icon, so the image is cleared.
                image.setImageDrawable(null)
                if (item.tradeState == "11") {
                    typePay.text = "已退款"
                } else {
                    typePay.text = "翼支付收款"
                }
            }
            "UQRCODEPAY" -> {
                if (item.tradeState == "11") {
                    typePay.text = "已退款"
                } else {
                    typePay.text = "银联收款"
                }
                image.setImageResource(R.mipmap.icon_records_ysf_jcm)
            }
        }

    }

}

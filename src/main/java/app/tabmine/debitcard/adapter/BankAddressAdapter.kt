package app.tabmine.debitcard.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.debitcard.model.BankAddressJcmBean

/**
 * 开户地点：省份列表
 */
class BankAddressAdapter : BaseQuickAdapter<BankAddressJcmBean, BaseViewHolder>(R.layout.item_bank_list_name) {
    override fun convert(holder: BaseViewHolder, item: BankAddressJcmBean) {
        // A null province shows as empty text, so a reused row never keeps the previous name.
        holder.getView<TextView>(R.id.tvBankName).text = item.province ?: ""
    }
}

package app.tabmine.debitcard.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.debitcard.model.BankBranchJcmBean

/**
 * 开户支行列表
 */
class BankBranchAdapter : BaseQuickAdapter<BankBranchJcmBean, BaseViewHolder>(R.layout.item_bank_list_name) {
    override fun convert(holder: BaseViewHolder, item: BankBranchJcmBean) {
        // A null bankName shows as empty text, so a reused row never keeps the old name.
        holder.getView<TextView>(R.id.tvBankName).text = item.bankName ?: ""
    }
}

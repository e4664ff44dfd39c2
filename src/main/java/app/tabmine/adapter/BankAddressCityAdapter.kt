package app.tabmine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.debitcard.model.BankAddressJcmBean

/**
 * 开户地点：城市列表
 */
class BankAddressCityAdapter : BaseQuickAdapter<BankAddressJcmBean.CityInfo, BaseViewHolder>(R.layout.item_bank_list_name) {
    override fun convert(holder: BaseViewHolder, item: BankAddressJcmBean.CityInfo) {
        // A null city shows as empty text, so a reused row never keeps the previous name.
        holder.getView<TextView>(R.id.tvBankName).text = item.city ?: ""
    }
}

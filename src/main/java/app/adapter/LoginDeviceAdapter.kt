package app.adapter

import android.view.View
import app.ui.binding.AdapterItemLoginBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmine.securitysetting.model.EquipmentJcmBean

/**
 * 功能：登录设备，一行一台；currentFlg 为 "1" 的是本机
 */
class LoginDeviceAdapter : BaseQuickAdapter<EquipmentJcmBean, BaseViewHolder>(R.layout.adapter_item_login) {
    /**
     * Every bind looks the row views up again and sets all four of them. A null name, id or time
     * shows as empty text, so a recycled row never keeps the previous device's values.
     */
    override fun convert(holder: BaseViewHolder, item: EquipmentJcmBean) {
        val binding = AdapterItemLoginBinding.bind(holder.itemView)
        binding.deviceTypeText.text = item.equipmentName ?: ""
        binding.deviceNumText.text = item.equipmentId ?: ""
        binding.deviceTimeText.text = item.lastLoginTime ?: ""
        // Only currentFlg exactly "1" shows the badge. Both branches set visibility, so a reused
        // row drops an earlier badge.
        binding.currentDeviceButton.visibility = if (item.currentFlg == "1") View.VISIBLE else View.GONE
    }
}

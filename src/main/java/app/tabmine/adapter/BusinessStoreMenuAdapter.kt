/*
 * Binds each store to a menu row, showing its number, type name and name. The insert type "01"
 * gives one icon and tag text, and any other value gives the other pair.
 */
package app.tabmine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmine.model.BusinessStoreJcmBean

class BusinessStoreMenuAdapter : BaseQuickAdapter<BusinessStoreJcmBean, BaseViewHolder>(R.layout.item_homme_menu) {

    override fun convert(holder: BaseViewHolder, item: BusinessStoreJcmBean) {
        // A null id or type name leaves only the label prefix shown.
        holder.getView<TextView>(R.id.tvItemMenuCode).text = "商户号：${item.businessId?:""}"
        holder.getView<TextView>(R.id.tvItemMenuType).text = "商户类型：${item.typeCodeName?:""}"
        holder.getView<TextView>(R.id.tvItemMenuName).text = item.businessName
        // Any value other than "01", including null, takes the enterprise icon.
        if(item.insertType == "01"){
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_xw_normal_jcm)
        }else{
            holder.getView<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_menu_qy_normal_jcm)
        }
        val typeTag = holder.getView<ShapeTextView>(R.id.st_1)
        // This uses the same test as the icon, so the tag text "小微" or "企业" always matches the
        // icon above.
        if(item.insertType == "01"){
            typeTag.text = "小微"
        }else{
            typeTag.text = "企业"
        }
    }
}

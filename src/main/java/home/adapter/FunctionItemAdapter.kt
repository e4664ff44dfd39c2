/*
 * Binds each ApplyHomeJcmItemBean to one item_home_function row of a BaseQuickAdapter list, using
 * imagePath directly as a drawable resource id for the icon and title as the label.
 */
package home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.home.model.ApplyHomeJcmItemBean

class FunctionItemAdapter : BaseQuickAdapter<ApplyHomeJcmItemBean, BaseViewHolder>(R.layout.item_home_function) {
    override fun convert(holder: BaseViewHolder, jcmItem: ApplyHomeJcmItemBean) {
        holder.getView<ImageView>(R.id.ivFun).setImageResource(jcmItem.imagePath)
        holder.getView<TextView>(R.id.tvFun).text = jcmItem.title
    }

}

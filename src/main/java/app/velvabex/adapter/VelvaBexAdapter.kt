/*
 * Binds each VelvaBexBean to an item_receipt_query row. It shows the amount with a ￥ prefix in a
 * bold asset font, then the date and the status label. It hides the divider on the last row and
 * colours the status by whether its name equals "成功".
 */
package app.velvabex.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.ApplicationContext
import com.fenleto.jcmsht.R
import com.fenleto.jcmsht.tabmain.velvabex.model.VelvaBexBean

class VelvaBexAdapter :
    BaseQuickAdapter<VelvaBexBean, BaseViewHolder>(
        R.layout.item_receipt_query
    ) {

    override fun convert(holder: BaseViewHolder, item: VelvaBexBean) {
        // The typeface is created from assets again on every bind, not cached.
        holder.getView<TextView>(R.id.tvMoney).typeface =
            Typeface.createFromAsset(ApplicationContext.getContext().assets, "fonts/oswald-Bold.ttf")
        // A null amount shows as "￥0.00".
        holder.getView<TextView>(R.id.tvMoney).text = "￥" + (item.transferMoneyAmount ?: "0.00")

        holder.getView<TextView>(R.id.tvTime).text = item.transferMoneyDate ?: ""
        holder.getView<ShapeTextView>(R.id.tvStatus).text = item.transferMoneyStatusName ?: ""
        // With 5 items, position 4 hides the divider and positions 0–3 show it.
        if (holder.layoutPosition == itemCount - 1) {
            holder.getView<View>(R.id.view).visibility = View.GONE
        } else {
            // Visibility is reset here because holders are recycled, and a holder that was once
            // the last row would otherwise stay GONE.
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
        }
        // A null status or any other text falls to the grey branch. Both branches set the text
        // colour and background, so no styling carries over between recycled holders.
        if (item.transferMoneyStatusName == "成功"){
            holder.getView<ShapeTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#FF6C3C"))
            holder.getView<ShapeTextView>(R.id.tvStatus).shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFEDE8")).intoBackground()
        }else {
            holder.getView<ShapeTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#999999"))
            holder.getView<ShapeTextView>(R.id.tvStatus).shapeDrawableBuilder.setSolidColor(Color.parseColor("#F3F3F3")).intoBackground()
        }
    }


}

/*
 * Shows a centred dialog with an optional date row and an optional amount row. Each row is hidden
 * when its string is empty, and the OK button only closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogSetMoneyBinding
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R

class SetMoneyDialog(mContext: Context, time: String, money: String) : Dialog(mContext, R.style.dialog) {
    /**
     * The layout is inflated with no parent and then handed to setContentView in init, so the
     * binding's views become the dialog content.
     */
    private val binding = DialogSetMoneyBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_set_money,null))
    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        val dm = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(dm)
        // The width is 90% of the display width, so 1080 px gives 972 px. The height wraps the
        // content.
        window?.setLayout((dm.widthPixels*0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // 确定
        findViewById<ShapeTextView>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
        // Both branches set the text and the visibility, so an empty time leaves the row GONE with
        // blank text instead of text from before.
        if (time.isNotEmpty()) {
            binding.amountDataText.text = time
            binding.dataLayout.visibility = View.VISIBLE
        }else{
            binding.amountDataText.text = ""
            binding.dataLayout.visibility = View.GONE
        }
        if (money.isNotEmpty()) {
            binding.amountMoneyText.text = money
            binding.moneyLayout.visibility = View.VISIBLE
        }else{
            binding.amountMoneyText.text = ""
            binding.moneyLayout.visibility = View.GONE
        }
    }
}

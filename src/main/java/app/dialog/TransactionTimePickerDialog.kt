package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleto.jcmsht.R
import app.util.DateUtil
import e.c.a.c.b_2
import e.c.a.e.a_2
import e.c.a.e.f_2
import e.c.a.e.g_2
import e.c.a.g.c_2
import java.util.Calendar
import java.util.Date

/**
 * 交易流水时间选择弹窗
 * 用于单个时间选择的场景
 */
class TransactionTimePickerDialog(
    context: Context,
    val confirmListener: ((String) -> Unit)
) : Dialog(context, R.style.bottom_dialog) {

    /**
     * Starts as the current time from setupViews, so confirming without scrolling returns now.
     */
    private var selectedTime = ""
    private lateinit var picker: c_2

    init {
        setContentView(R.layout.dialog_bottomm_date_picker_transation_flow)

        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        setupViews()

        picker = b_2(context, NoOpTransactionTimeListener())
            .E(object : f_2 {
                override fun a(date: Date) {
                    // Updated on every scroll, so confirm returns whatever the wheels currently
                    // show.
                    selectedTime = DateUtil.dateToStrLong(date)
                }
            })
            .s(R.layout.pickerview_custom_time, NoOpTransactionClickListener.instance)
            .J(booleanArrayOf(true, true, true, true, true, true))
            .r("年", "月", "日", "时", "分", "秒")
            .k(16)
            .C(Color.parseColor("#83888F"))
            .q(5)
            .t(3f)
            .m(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .v(false)
            .b()

        // Puts the wheels on the current moment to match the initial selectedTime.
        picker.I(Calendar.getInstance())
        picker.A(false)
    }

    private fun setupViews() {
        // Must run before the picker is built so a confirm with no scrolling has a value.
        selectedTime = DateUtil.getStringDate()

        findViewById<TextView>(R.id.tvConfirmType).setOnClickListener {
            // Returns the text exactly as DateUtil produced it, with no check against any range.
            confirmListener.invoke(selectedTime)
            dismiss()
        }

        findViewById<TextView>(R.id.tvTimeCancel).setOnClickListener {
            dismiss()
        }
    }

    class NoOpTransactionTimeListener : g_2 {
        override fun a(date: Date?, v: View?) {
        }
    }

    class NoOpTransactionClickListener : a_2 {
        override fun a(view: View) {}

        companion object {
            val instance = NoOpTransactionClickListener()
        }
    }
}

/*
 * Bottom-sheet dialog for picking one date and time down to the second with an embedded wheel
 * picker. selectedTime starts from DateUtil.getStringDate and is overwritten by
 * DateUtil.dateToStrLong on every wheel change. Confirm passes the current value to
 * confirmListener and closes the dialog, while cancel only closes it.
 */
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
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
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
     * The string that confirm sends; it stays empty only until setupViews runs.
     */
    private var selectedTime = ""
    private lateinit var picker: TimePickerView

    init {
        setContentView(R.layout.dialog_bottomm_date_picker_transation_flow)

        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        // Runs before the picker is built, so selectedTime has a value even if the wheel is never
        // moved.
        setupViews()

        picker = TimePickerBuilder(context, NoOpTransactionTimeListener())
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    selectedTime = DateUtil.dateToStrLong(date)
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_time, NoOpTransactionClickListener.instance)
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setContentTextSize(16)
            .setTextColorOut(Color.parseColor("#83888F"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setDecorView(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .setOutSideCancelable(false)
            .build()

        // The wheels start at the current moment.
        picker.setDate(Calendar.getInstance())
        // The back key and outside taps do not close the picker, so only the dialog's own buttons
        // or an outside touch on the dialog end it.
        picker.setKeyBackCancelable(false)
        picker.show(false)
    }

    private fun setupViews() {
        selectedTime = DateUtil.getStringDate()

        findViewById<TextView>(R.id.tvConfirmType).setOnClickListener {
            confirmListener.invoke(selectedTime)
            dismiss()
        }

        findViewById<TextView>(R.id.tvTimeCancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The builder requires this listener, but it ignores the callback; selection comes from the
     * change listener.
     */
    class NoOpTransactionTimeListener : OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {
        }
    }

    class NoOpTransactionClickListener : CustomListener {
        override fun customLayout(view: View) {}

        companion object {
            val instance = NoOpTransactionClickListener()
        }
    }
}

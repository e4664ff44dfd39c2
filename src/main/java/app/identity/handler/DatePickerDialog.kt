/*
 * Shows a bottom-anchored dialog for picking a calendar date and hands the chosen date, as a
 * string, to the caller's callback. The init block builds the dialog, wires its cancel and confirm
 * buttons, then builds a wheel time picker inside the dialog's own layout. Each scroll of the
 * wheels rewrites selectedDate through the change listener. The confirm button is the only way the
 * value reaches listener.
 */
package app.identity.handler

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DateUtil
import com.fenleto.jcmsht.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

class DatePickerDialog(
    content: Context,
    private val listener: (String) -> Unit
) : Dialog(content, R.style.bottom_dialog) {

    private val picker: TimePickerView
    /**
     * Holds the date formatted by DateUtil.dateToStr, which is what submit passes to listener;
     * init sets it to today's date.
     */
    private var selectedDate: String = ""
    init {
        setContentView(R.layout.dialog_bottom_card_picker)
        // Anchors the window to the bottom of the screen at full width and content height.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setupButtons()
        picker = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
            }
        }).setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date) {
                selectedDate = DateUtil.dateToStr(date)
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            override fun customLayout(v: View) {
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "") .setContentTextSize(15)
            .setTextColorOut(Color.parseColor("#999999"))
            .setItemVisibleCount(5).setLineSpacingMultiplier(3.0f).setDecorView(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .setOutSideCancelable(true)
            .build()
        // The back key closes the dialog, not just the picker inside it.
        picker.setKeyBackCancelable(false)
        picker.show(false)
        // If the user never scrolls, the change listener never fires, so confirming returns
        // today's date.
        selectedDate = DateUtil.dateToStr(Date())
    }
    private fun setupButtons() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Sends the last selectedDate to the callback before closing the dialog.
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener { v: View? ->
            listener.invoke(selectedDate)
            dismiss()
        }
    }
}

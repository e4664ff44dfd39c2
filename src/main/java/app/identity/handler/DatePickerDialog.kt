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
import e.c.a.c.b_2
import e.c.a.e.a_2
import e.c.a.e.f_2
import e.c.a.e.g_2
import e.c.a.g.c_2
import java.util.Date

class DatePickerDialog(
    content: Context,
    private val listener: (String) -> Unit
) : Dialog(content, R.style.bottom_dialog) {

    private val picker: c_2
    private var selectedDate: String = ""
    init {
        // The content view must be set before setupButtons and the picker look up views in it.
        setContentView(R.layout.dialog_bottom_card_picker)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        setupButtons()
        picker = b_2(context, object : g_2 {
            override fun a(date: Date?, v: View?) {
            }
        }).E(object : f_2 {
            // Runs on every wheel change, so selectedDate always tracks the visible date.
            override fun a(date: Date) {
                selectedDate = DateUtil.dateToStr(date)
            }
        }).s(R.layout.pickerview_custom_time, object : a_2 {
            override fun a(v: View) {
            }
        }).J(booleanArrayOf(true, true, true, false, false, false))
            .r("年", "月", "日", "", "", "") .k(15)
            .C(Color.parseColor("#999999"))
            .q(5).t(3.0f).m(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .v(true)
            .b()
        // Presumably the picker's cancel-on-outside behaviour is turned off; the dialog itself
        // handles outside touches.
        picker.A(false)
        // Defaults to today so that submitting without scrolling still returns a date.
        selectedDate = DateUtil.dateToStr(Date())
    }
    private fun setupButtons() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        // Passes the last wheel value, or today's date if the wheels were never moved, then
        // closes.
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener { v: View? ->
            listener.invoke(selectedDate)
            dismiss()
        }
    }
}

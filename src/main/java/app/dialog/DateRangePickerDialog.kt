/*
 * Bottom-sheet dialog for choosing a start date and an end date with one wheel picker embedded in
 * it. Tapping the start or end field sets selectingStart, which sends each wheel change into that
 * field's text as a formatted date, and highlights the active field. Confirm reads both texts and
 * uses the start for an empty end. It then either shows an error toast or passes both strings to
 * confirmListener and closes.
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
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import app.util.DateUtil
import app.util.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Date

/**
 * 自定义日期范围选择弹窗
 * 用于需要选择开始时间和结束时间的场景
 */
class DateRangePickerDialog(
    context: Context,
    val confirmListener: ((String, String) -> Unit)
) : Dialog(context, R.style.bottom_dialog) {

    private var timeClickListener: OnTimeClickListener? = null
    private var fallbackTimeClickListener: OnTimeClickListener? = null
    /**
     * True while wheel changes should write the start field and false for the end field. It starts
     * true, matching the start field that init fills in.
     */
    private var selectingStart = true
    private lateinit var picker: TimePickerView

    init {
        setContentView(R.layout.dialog_bottomm_date_picker)

        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        // Listeners look up views from the content layout, so setContentView must run before this
        // call.
        setupListeners()

        // The select listener does nothing; values are taken only from the change listener below,
        // so each wheel move updates a field at once.
        picker = TimePickerBuilder(context, NoOpTimeSelectListener())
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    if (selectingStart) {
                        findViewById<ShapeTextView>(R.id.stvStartTime).text =
                            DateUtil.formatDate(date)
                    } else {
                        findViewById<ShapeTextView>(R.id.stvEndTime).text =
                            DateUtil.formatDate(date)
                    }
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_time, NoOpViewClickListener.instance)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setContentTextSize(18)
            .setTextColorOut(Color.parseColor("#83888F"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setDecorView(findViewById<LinearLayout>(R.id.fragmen_fragment))
            .setOutSideCancelable(false)
            .build()

        // The back key and outside taps do not dismiss the picker, so it stays embedded for as
        // long as the dialog is open.
        picker.setKeyBackCancelable(false)
        picker.show(false)
        // The start field gets today's date, so confirming without touching the wheel returns
        // today for both values, because the end falls back to the start.
        findViewById<ShapeTextView>(R.id.stvStartTime).text =
            DateUtil.formatDate(Date())
    }

    private fun setupListeners() {
        // 确定按钮
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            val startTime = findViewById<ShapeTextView>(R.id.stvStartTime).text.toString().trim()
            var endTime = findViewById<ShapeTextView>(R.id.stvEndTime).text.toString().trim()

            // 如果结束时间为空，使用开始时间
            if (endTime.isEmpty()) {
                endTime = startTime
            }

            // 校验时间大小
            if (startTime > endTime) {
                ToastUtils.show("时间选择错误!!")
            } else {
                confirmListener.invoke(startTime, endTime)
                dismiss()
            }
        }

        // 开始时间点击
        findViewById<ShapeTextView>(R.id.stvStartTime).setOnClickListener {
            // Switching fields does not move the wheel, so the next wheel change overwrites this
            // field with the value the wheel shows.
            selectingStart = true
            findViewById<TextView>(R.id.tvTimeStatus).text = "开始时间"
            highlightSelection(isSelect = true)
        }

        // 结束时间点击
        findViewById<ShapeTextView>(R.id.stvEndTime).setOnClickListener {
            selectingStart = false
            findViewById<TextView>(R.id.tvTimeStatus).text = "结束时间"
            highlightSelection(isSelect = false)
        }
    }

    /**
     * True makes the start text blue and shows its marker view1; false does the same for the end
     * text and view2.
     */
    private fun highlightSelection(isSelect: Boolean) {
        if (isSelect) {
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(
                context.resources.getColor(R.color.text_ys_blue)
            )
            findViewById<View>(R.id.view1).visibility = View.VISIBLE
            findViewById<View>(R.id.view2).visibility = View.INVISIBLE
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(
                context.resources.getColor(R.color.text_ys_bcc)
            )
        } else {
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(
                context.resources.getColor(R.color.text_ys_blue)
            )
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(
                context.resources.getColor(R.color.text_ys_bcc)
            )
            findViewById<View>(R.id.view1).visibility = View.INVISIBLE
            findViewById<View>(R.id.view2).visibility = View.VISIBLE
        }
    }

    fun setTimeClickListener(onTimeClick: OnTimeClickListener) {
        this.timeClickListener = onTimeClick
    }

    /**
     * Callbacks for the time fields and for dismissal, stored through setTimeClickListener.
     */
    interface OnTimeClickListener {
        fun onStartTimeClick()
        fun onEndTimeClick()
        fun onDismissClick()
    }

    /**
     * The builder's constructor needs a select listener; this one ignores the callback.
     */
    class NoOpTimeSelectListener : OnTimeSelectListener {
        override fun onTimeSelect(date: Date?, v: View?) {
        }
    }

    /**
     * Used for the custom picker layout and binds no handlers to its views; one shared instance
     * serves every dialog.
     */
    class NoOpViewClickListener : CustomListener {
        override fun customLayout(view: View) {}

        companion object {
            val instance = NoOpViewClickListener()
        }
    }
}

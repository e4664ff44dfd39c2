/*
 * Shows a bottom-sheet dialog for choosing a start and an end day. Tapping either day field marks
 * it as the active one and opens a year-month-day wheel picker. As the wheels turn, the picker
 * writes the formatted date into whichever field is active. On confirm, the two texts are checked
 * for order and passed to the caller's callback before the dialog closes.
 */
package app.picker.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DateUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R
import app.util.ToastUtils
import java.util.Date

class TimePickerDialog : Dialog {


    /**
     * Built in the constructor after initClickListeners runs. This is safe because the click
     * lambdas read it only when tapped, after construction has finished.
     */
    private var pickerView: TimePickerView
    /**
     * Shared between the click handlers, which set it, and the picker's change listener, which
     * uses it to choose the field that receives the date.
     */
    private var startSelected = true // true是开始时间，false结束时间
    /**
     * Receives the start text and the end text, with the end already replaced by the start when it
     * was blank.
     */
    private var confirmListener: (start: String, end: String) -> Unit = { _, _ -> }

    constructor(content: Context, listener: (start: String, end: String) -> Unit) : super(content, R.style.bottom_dialog) {
        this.confirmListener = listener
        setContentView(R.layout.dialog_bottom_picker)
        window?.setGravity(Gravity.BOTTOM) // 底部弹出
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)

        initClickListeners()

        // 初始化TimePicker
        pickerView = TimePickerBuilder(context, NoOpDateListener())
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                // Fires on every wheel change, so the active field always shows the date currently
                // under the wheels.
                override fun onTimeSelectChanged(date: Date) {
                    if (startSelected) {
                        findViewById<ShapeTextView>(R.id.stvStartTime).text = DateUtil.formatDate(date)
                    } else {
                        findViewById<ShapeTextView>(R.id.stvEndTime).text = DateUtil.formatDate(date)
                    }
                }
            })
            .setLayoutRes(R.layout.pickerview_custom_time, EmptyViewListener) // 自定义布局
            .setType(booleanArrayOf(true, true, true, false, false, false)) // 设置显示年月日
            .setLabel("年", "月", "日", "", "", "") // 设置单位文字
            .setContentTextSize(15) // 设置文字大小
            .setTextColorOut(Color.parseColor("#999999"))
            .setItemVisibleCount(5)    //设置可见条目数
            .setLineSpacingMultiplier(3.0f)  //设置条目间距倍数
            .setDecorView(findViewById<LinearLayout>(R.id.fragmen_fragment)) // 设置布局容器
            .setOutSideCancelable(true)
            .build()


        // 屏蔽返回键
        pickerView.setKeyBackCancelable(false)
        // Both fields start at the current day. Confirming without touching the picker therefore
        // returns the same day as both start and end.
        findViewById<ShapeTextView>(R.id.stvStartTime).text = DateUtil.formatDate(Date())
        findViewById<ShapeTextView>(R.id.stvEndTime).text = DateUtil.formatDate(Date())
    }

    private fun initClickListeners() {
        // 关闭按钮
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener { dismiss() }

        // 开始时间选择
        findViewById<ShapeTextView>(R.id.stvStartTime).setOnClickListener {
            startSelected = true
            updateTextColors(true)
            // The picker is attached to this container through setDecorView, so the container is
            // made visible before show.
            findViewById<LinearLayout>(R.id.fragmen_fragment).visibility = View.VISIBLE
            pickerView.show()
        }

        // 结束时间选择
        findViewById<ShapeTextView>(R.id.stvEndTime).setOnClickListener {
            startSelected = false
            updateTextColors(false)
            findViewById<LinearLayout>(R.id.fragmen_fragment).visibility = View.VISIBLE
            pickerView.show()
        }

        // 确认按钮
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            // The start and end are taken from the displayed text, not kept as Date objects, so
            // the text format decides what gets compared.
            val start = findViewById<ShapeTextView>(R.id.stvStartTime).text.toString().trim()
            val end = findViewById<ShapeTextView>(R.id.stvEndTime).text.toString().trim();
            var endTime = end
            // A blank end falls back to the start, giving a single-day range.
            if (end.isEmpty()) endTime = start
            // This is a plain string comparison, so the order follows the characters of the
            // formatted texts.
            val compare = start.compareTo(endTime);
            // If the start sorts after the end, a toast is shown and the dialog stays open for
            // another choice.
            if (compare > 0) {
                ToastUtils.show("时间选择错误!!");
                return@setOnClickListener
            }
            confirmListener.invoke(start, endTime)

            dismiss()
        }
    }

    /**
     * Colours the active field black and the other one gray.
     */
    private fun updateTextColors(isSelect: Boolean) {
        if(isSelect){
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(context.resources.getColor(R.color.text_ys_black))
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(context.resources.getColor(R.color.text_ys_gray))
        }else{
            findViewById<ShapeTextView>(R.id.stvEndTime).setTextColor(context.resources.getColor(R.color.text_ys_black))
            findViewById<ShapeTextView>(R.id.stvStartTime).setTextColor(context.resources.getColor(R.color.text_ys_gray))
        }
    }

    // 空实现
    class NoOpDateListener : OnTimeSelectListener {
        /**
         * The builder's constructor takes this listener, but selected dates reach the fields
         * through the change listener, so it does nothing here.
         */
        override fun onTimeSelect(date: Date?, v: View?) {
            // 不执行任何操作
        }
    }

    // 空实现
    object EmptyViewListener : CustomListener {
        /**
         * The custom picker layout gets no extra view wiring.
         */
        override fun customLayout(v: View?) {
            // 不执行任何操作
        }
    }
}

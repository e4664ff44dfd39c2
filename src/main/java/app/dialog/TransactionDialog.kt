/*
 * Shows a full-width dialog that can't be cancelled by the user, counts down whole seconds into
 * tvSecond and closes itself when the timer finishes. startCountdown creates and starts the timer.
 * dismiss cancels the timer if one exists, so closing the dialog early stops any further ticks.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import com.fenleto.jcmsht.R

class TransactionDialog(context: Context) : Dialog(context, R.style.dialog) {

    private lateinit var time: CountDownTimer

    init {
        setContentView(R.layout.dialog_transaction)

        // Neither the back key nor a tap outside closes the dialog. Only the timer finishing or a
        // direct dismiss call does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.apply {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown(millisInFuture: Long) {
        // The timer ticks every 1000 ms, and onFinish goes through the overridden dismiss, which
        // also cancels the timer.
        time = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新剩余时间
                val secondsRemaining = millisUntilFinished / 1000
                // The remaining time is truncated to whole seconds, so 4999 ms shows as 4.
                findViewById<TextView>(R.id.tvSecond).text ="$secondsRemaining"
            }

            override fun onFinish() {
                // 关闭窗口
                dismiss()
            }
        }.start()
    }

    /**
     * 确保在 Dialog dismiss 时，timer 也被取消
     */
    override fun dismiss() {
        // If startCountdown was never called, there is no timer to cancel.
        if (::time.isInitialized) {
            time.cancel()  // 在 Dialog dismiss 时取消 timer
        }
        super.dismiss()
    }
}

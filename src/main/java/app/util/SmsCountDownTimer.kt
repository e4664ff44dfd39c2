package app.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The "get code" button's countdown: shows the seconds left, then "重新获取" and takes clicks
 * again, then tells the listener (which restores the button's colour).
 */
class SmsCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val button: TextView,
    private val listener: CountDownListener?
) : CountDownTimer(millisInFuture, countDownInterval) {

    /** Screens override the one of these they use. */
    interface CountDownListener {
        /**
         * All five are empty by default. onFinish calls every one, in this order, after the button
         * is reset.
         */
        fun onFinish() {}
        fun onCountdownFinished() {}
        fun onCountDownFinished() {}
        fun resetGetCodeButton() {}
        fun resetButtonColor() {}
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds, rounded down, so 59,999 ms shows "59s".
        button.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        // The text and clickability are restored before the listener runs, so a listener can still
        // change them.
        button.text = "重新获取"
        button.isClickable = true
        listener?.let {
            it.onFinish()
            it.onCountdownFinished()
            it.onCountDownFinished()
            it.resetGetCodeButton()
            it.resetButtonColor()
        }
    }
}

package lib.dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * 加载中对话框（网页加载时显示）; also the scan screen's wait for a pending payment (LoadingDialog)
 */
class ProgressDialog2(context: Context) : ProgressDialog(context) {
    init {
        setMessage("加载中...")
        setCancelable(false)
    }

    /** How long show() keeps the dialog up before it closes itself; 0 keeps it until dismissed. */
    private var timeoutMillis = 0L

    fun setTimeout(millis: Long) {
        timeoutMillis = millis
    }

    override fun show() {
        super.show()
        // Set the timeout before show(). Each show() posts its own close, and a close still
        // pending from an earlier showing also closes a later one.
        if (timeoutMillis > 0) window?.decorView?.postDelayed({ if (isShowing) dismiss() }, timeoutMillis)
    }
}

package lib.dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * 加载中对话框（网页加载时显示）
 */
class ProgressDialog2(context: Context) : ProgressDialog(context) {
    init {
        setMessage("加载中...")
        setCancelable(false)
    }
}

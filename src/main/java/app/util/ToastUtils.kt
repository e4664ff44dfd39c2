package app.util

import android.content.Context

/**
 * Static-style toast calls; each delegates to the helpers in ToastUtilsKt.kt.
 */
object ToastUtils {
    /**
     * The forms with a Context toast through that context. Those without one use the default
     * helper.
     */
    @JvmStatic
    fun showToast(context: Context, content: String) {
        context.showToastWithContext(content)
    }

    @JvmStatic
    fun showToast(content: String) {
        showDefaultToastText(content)
    }

    @JvmStatic
    fun show(context: Context, content: String) {
        context.showToastWithContext(content)
    }

    @JvmStatic
    fun show(content: String) {
        showDefaultToastText(content)
    }

    @JvmStatic
    fun toast(context: Context, content: String) {
        context.showToastWithContext(content)
    }
}

/*
 * Toast helpers that all end in Context.showToastWithContext, which skips empty text and otherwise
 * shows a Toast. Helpers without a context take the application context from
 * BaseAppContext.getContext. The showAppToast variants default to LENGTH_LONG and the rest to
 * LENGTH_SHORT, and resource variants resolve the string id first.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import com.libray.basetools.BaseAppContext

fun Context.logError(content: String) {
    // Logs at error level under a fixed tag and does not use the receiver context.
    Log.e("lll---> ", content)
}

fun showAppToastRes(
    @StringRes id: Int,
    duration: Int = Toast.LENGTH_LONG
) {
    val context = BaseAppContext.getContext()
    context.showToastResWithContext(id, duration)
}

fun showAppToastText(
    content: String,
    duration: Int = Toast.LENGTH_LONG
) {
    // Empty text returns before the context is fetched.
    if (TextUtils.isEmpty(content)) return
    val context = BaseAppContext.getContext()
    context.showToastWithContext(content, duration)
}

fun showDefaultToastRes(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    val context = BaseAppContext.getContext()
    context.showToastResWithContext(id, duration)
}

fun Context.showToastResWithContext(
    @StringRes id: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    val string = this.getString(id)
    this.showToastWithContext(string, duration)
}

fun Context.showToastWithContext(
    content: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    if (TextUtils.isEmpty(content)) return
    Toast.makeText(this, content, duration).show()
}

@JvmName("showToastWithContextOf")
fun showToastWithContext(context: Context, content: String, duration: Int = Toast.LENGTH_SHORT) {
    context.showToastWithContext(content, duration)
}

fun showToast(context: Context, content: String) {
    context.showToastWithContext(content)
}

fun toast(context: Context, content: String) {
    context.showToastWithContext(content)
}

fun showToastText(context: Context, content: String) {
    context.showToastWithContext(content)
}

/**
 * Short toast through the application context; the String.showAppToastText below shows it long.
 */
fun String.shortToast() {
    showDefaultToastText(this)
}

fun String.showAppToastText() {
    showAppToastText(this)
}

fun showDefaultToastText(content: String, duration: Int = Toast.LENGTH_SHORT) {
    if (TextUtils.isEmpty(content)) return
    val context = BaseAppContext.getContext()
    context.showToastWithContext(content, duration)
}

/*
 * Click debouncing, clipboard copy, a keyboard search hook and SmartRefreshLayout shortcuts. Both
 * debounce wrappers read and write the single top-level lastClickTime. A click on any wrapped view
 * that comes within the delay of the last accepted click is dropped, even when it is on a
 * different view.
 */
package app.util

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 简单的基于时间间隔防抖处理
 */
var lastClickTime = 0L

/**
 * With the default 400 ms, an accepted click at 1000 stores 1000, a click at 1300 is ignored
 * because 300 < 400, and a click at 1400 passes. Ignored clicks do not move the stored time, so
 * the window is counted from the last accepted click.
 */
fun View.clickNoRepeat(delay: Long = 400L, onClick: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < delay) {
            return@setOnClickListener
        }
        lastClickTime = now
        onClick(it)
    }
}

/**
 * With delay 0, as clickAllImmediate passes, the time difference is never below the delay on a
 * clock that moves forward, so every click runs but still updates the shared lastClickTime.
 */
fun View.clickNoRepeatAlt(delay: Long = 400L, onClick: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime < delay) {
            return@setOnClickListener
        }
        lastClickTime = now
        onClick(it)
    }
}


/**
 * 复制内容
 * */
fun copyToClipboard(context: Context, msg: String) {
    val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.text = msg
    showDefaultToastText("已复制")
}
/**
 * Only the search action is consumed and returns true. Any other editor action shows a prompt
 * toast and returns false, so default handling goes on.
 */
fun EditText.onKeyboardSearch(onClick: () -> Unit) {
    this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick()
            true
        } else {
            showDefaultToastText("请输入关键字")
            return@setOnEditorActionListener false
        }

    }
}
/**
 * 批量View防抖
 */
fun clickAllNoRepeat(
    vararg views: View,
    delay: Long = 400L,
    onClick: (View) -> Unit
) {
    // Each view gets its own listener, but all of them share one time window through
    // lastClickTime.
    views.forEach { it.clickNoRepeat(delay) { view -> onClick(view) } }
}

@JvmName("clickAllNoRepeatArray")
fun clickAllNoRepeat(
    views: Array<out View>,
    delay: Long = 400L,
    onClick: (View) -> Unit
) {
    clickAllNoRepeat(*views, delay = delay, onClick = onClick)
}

/**
 * Same as clickAllNoRepeat with the default 400 ms delay.
 */
fun setOnclickListener(vararg views: View, onClick: (View) -> Unit) {
    clickAllNoRepeat(*views, onClick = onClick)
}

fun clickAllImmediate(
    vararg views: View,
    delay: Long = 0,
    onClick: (View) -> Unit
) {
    views.forEach { it.clickNoRepeatAlt(delay) { view -> onClick(view) } }
}


fun SmartRefreshLayout.configSmartRefresh() {
    this.setEnableRefresh(true)
    this.setEnableLoadMore(true)
    this.setEnableAutoLoadMore(true)
}

fun SmartRefreshLayout.dismissSmartRefresh() {
    // A delay of 0 ends both the refresh and the load-more indicators at once.
    this.finishRefresh(0)
    this.finishLoadMore(0)
}

@JvmName("dismissSmartRefreshOf")
fun dismissSmartRefresh(layout: SmartRefreshLayout) {
    layout.dismissSmartRefresh()
}

fun SmartRefreshLayout.finishLoading() {
    dismissSmartRefresh()
}

@JvmName("finishLoadingOf")
fun finishLoading(layout: SmartRefreshLayout) {
    layout.dismissSmartRefresh()
}

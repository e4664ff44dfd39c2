package app.util

import android.view.View

/**
 * Static-style forms of clickAllNoRepeat (ClickUtilsKt.kt): the same shared 400 ms guard.
 */
object ViewClickUtils {
    /**
     * All five forms make the same call. The vararg forms pass their views on as the array
     * clickAllNoRepeat takes.
     */
    @JvmStatic
    fun singleClick(views: Array<out View>, onClick: (View) -> Unit) {
        clickAllNoRepeat(views, onClick = onClick)
    }

    @JvmStatic
    fun setOnClick(vararg views: View, onClick: (View) -> Unit) {
        clickAllNoRepeat(views, onClick = onClick)
    }

    @JvmStatic
    fun setOnSingleClick(vararg views: View, onClick: (View) -> Unit) {
        clickAllNoRepeat(views, onClick = onClick)
    }

    @JvmStatic
    fun setOnClickListeners(views: Array<out View>, block: (View) -> Unit) {
        clickAllNoRepeat(views, onClick = block)
    }

    @JvmStatic
    fun clickDelay(vararg views: View, onClick: (View) -> Unit) {
        clickAllNoRepeat(views, onClick = onClick)
    }
}

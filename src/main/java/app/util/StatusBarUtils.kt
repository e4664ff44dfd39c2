package app.util

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Colours the status bar of an activity.
 */
object StatusBarUtils {
    @JvmStatic
    fun setColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        setColor(activity, color)
    }
}

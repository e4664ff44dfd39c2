package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Hides the soft keyboard from whatever view of the activity has focus. */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // With no focused view, the decor view's token is used, so the window still gets the
        // request.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Does nothing unless the context is an activity. */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        // Null and non-activity contexts, such as the application, do nothing.
        if (context is Activity) {
            hideSoftInput(context)
        }
    }
}

/*
 * Forwards every back press this callback receives to the given MainActivity, while the callback
 * is enabled.
 */
package app.transactions

import androidx.activity.OnBackPressedCallback
import com.fenleto.jcmsht.MainActivity

class MainBackPressCallback(
    private val activity: MainActivity,
    enable: Boolean
) : OnBackPressedCallback(enable) {

    override fun handleOnBackPressed() {
        // 返回键交给 MainActivity 处理
        activity.handleBackPress()
    }
}

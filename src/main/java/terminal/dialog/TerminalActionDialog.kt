/*
 * Shows a centred dialog whose scan area calls the given listener when tapped. That tap does not
 * dismiss the dialog, so closing is left to the listener or an outside touch.
 */
package terminal.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DialogTerminalBinding
import com.fenleto.jcmsht.R

@SuppressLint("InflateParams")
class TerminalActionDialog(
    context: Context,
    val listener: () -> Unit
) : Dialog(context, R.style.dialog) {
    private val binding = DialogTerminalBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_terminal, null))

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.run {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // The width is 80% of the screen width, for example 864 px on a 1080 px display.
            setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.scanLayout.setOnClickListener {
            listener.invoke()
        }
    }
}

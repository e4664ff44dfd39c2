/*
 * Shows a centred dialog for editing a terminal's name. The field starts with the given name, the
 * confirm button passes the current text to listener, and the cancel button dismisses. Confirming
 * does not dismiss, so the dialog stays open unless the listener closes it.
 */
package terminal.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DialogTerminalEditBinding
import com.fenleto.jcmsht.R

@SuppressLint("InflateParams")
class EditTerminalDialog(
    context: Context,
    name: String,
    val listener: (name: String) -> Unit
) : Dialog(context, R.style.dialog) {

    private val binding = DialogTerminalEditBinding.bind(
        LayoutInflater.from(context).inflate(
            R.layout.dialog_terminal_edit,
            null
        )
    )

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.CENTER)
        window?.run {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            // The width is 90% of the screen width in pixels, for example 972 px on a 1080 px
            // display; the height wraps the content.
            setLayout((dm.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.terminalCode.setText(name)
        binding.sureButton.setOnClickListener {
            listener.invoke(binding.terminalCode.text.toString())
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}

package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenleto.jcmsht.R

/**
 * Asks the user to allow installing from unknown sources. Both buttons go to the click listener
 * (tell them apart by R.id.dialog_ok / R.id.dialog_cancel); with no listener they just close it.
 */
class InstallPermissionDialog(context: Context) : Dialog(context, R.style.dialog) {
    private var onClickListener: View.OnClickListener? = null

    init {
        setContentView(R.layout.dialog_install_permission)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // One handler serves both buttons. When a listener is set, a click no longer dismisses the
        // dialog, so the listener must do it. Without a listener, either button just closes the
        // dialog.
        val click = View.OnClickListener { v ->
            val listener = onClickListener
            if (listener != null) listener.onClick(v) else dismiss()
        }
        findViewById<TextView>(R.id.dialog_ok).setOnClickListener(click)
        findViewById<TextView>(R.id.dialog_cancel).setOnClickListener(click)
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.dialog_message).text = message
    }

    fun setConfirmText(text: String) {
        findViewById<TextView>(R.id.dialog_ok).text = text
    }

    /** Takes a colour resource, e.g. R.color.white. */
    fun setConfirmTextColor(colorRes: Int) {
        findViewById<TextView>(R.id.dialog_ok).setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun hideTitle() {
        findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
    }

    fun hideCancel() {
        findViewById<TextView>(R.id.dialog_cancel).visibility = View.GONE
    }

    /**
     * setupLayout only hides the title.
     */
    fun setupLayout() {
        hideTitle()
    }

    /**
     * setupButtons only hides cancel, so the listener then receives only R.id.dialog_ok clicks.
     */
    fun setupButtons() {
        hideCancel()
    }

    /**
     * Both setters write the same field, so the later call wins and that listener also gets cancel
     * clicks.
     */
    fun setOnButtonClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }
}

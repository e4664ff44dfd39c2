/*
 * Shows a modal prompt with a title, a message and confirm/cancel buttons, with touches outside
 * the dialog ignored. The content view is set in the constructor, so the chained setters can
 * change texts right after construction and before show(). Confirm calls the stored listener, if
 * there is one, and then dismisses; cancel only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.fenleto.jcmsht.R

class NotificationDialog(context: Context) : Dialog(context, R.style.dialog) {
    /**
     * Stays null until setOnConfirmClickListener is called; confirm then only dismisses.
     */
    private var onClickListener: View.OnClickListener? = null

    init {
        setContentView(R.layout.dialog_notification_prompt)
        setCanceledOnTouchOutside(false)
        val window = this.window
        if (window != null) {
            val dm = DisplayMetrics()
            val wm = window.windowManager!!
            wm.defaultDisplay.getMetrics(dm)
            // The dialog spans the window width, and its height follows its content.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        findViewById<ShapeTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            // The listener gets the clicked button and runs before dismiss(), so the dialog is
            // still showing while it runs.
            onClickListener?.onClick(it)
            dismiss()
        }
    }

    /**
     * Each setter returns this so calls chain, e.g.
     * NotificationDialog(ctx).showTitle(t).showMessage(m).show().
     */
    fun setCancelText(string: String): NotificationDialog {
        findViewById<ShapeTextView>(R.id.tv_cancel).text = string
        return this

    }

    fun setOnConfirmClickListener(click: View.OnClickListener): NotificationDialog {
        this.onClickListener = click
        return this
    }

    fun setConfirmText(string: String): NotificationDialog {
        findViewById<ShapeTextView>(R.id.tv_confirm).text = string
        return this
    }

    fun showMessage(msg: String): NotificationDialog {
        findViewById<TextView>(R.id.tvMsg).text = msg
        return this
    }

    fun showTitle(title: String): NotificationDialog {
        findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }
}

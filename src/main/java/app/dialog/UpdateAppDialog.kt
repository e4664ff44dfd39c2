/*
 * Shows an update prompt that can't be cancelled, with the version and release notes. The cancel
 * button is hidden when isMustUpdate is "1". The confirm button passes the dialog to confirmClick,
 * which can call showProgress to replace the notes and buttons with a progress bar.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.UpdateAppDialogBinding
import app.util.clickNoRepeat
import com.fenleto.jcmsht.R

class UpdateAppDialog(
    mContext: Context,isMustUpdate: String, version: String,
    content: String, confirmClick: (dialog: UpdateAppDialog) -> Unit
) : Dialog(mContext, R.style.dialog) {
    private val binding = UpdateAppDialogBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app, null))
    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setGravity(Gravity.CENTER)
        binding.tvVersion.text="最新版本：v"+version
        binding.tvContent.text=content
        // Any value other than "1", including an empty string, leaves the cancel button visible.
        binding.tvCancel.visibility=if(isMustUpdate=="1") View.GONE else View.VISIBLE
        binding.tvCancel.clickNoRepeat {
            dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            // The dialog stays open after a confirm click. confirmClick decides whether to dismiss
            // it or to show progress.
            confirmClick(this)
        }
    }

    /**
     * 进度条
     */
    fun showProgress(progress: Int) {
        binding.tvContent.visibility=View.GONE
        binding.progressBar.visibility=View.VISIBLE
        binding.tvTips.visibility=View.VISIBLE
        binding.progressBar.progress=progress
        binding.llUpdate.visibility=View.GONE
    }
}

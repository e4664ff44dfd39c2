package app.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.PhotoOcrPopBinding

/**
 * Bottom popup offering "take photo" and "pick photo" (R.id.btn_take_photo / R.id.btn_pick_photo,
 * both sent to the listener); cancel closes it.
 */
class PhotoSelectPopupWindow(activity: Activity, listener: View.OnClickListener) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        val binding = PhotoOcrPopBinding.inflate(activity.layoutInflater)
        contentView = binding.root
        binding.takePhotoButton.setOnClickListener(listener)
        binding.pickPhotoButton.setOnClickListener(listener)
        binding.cancelButton.setOnClickListener { dismiss() }
        // Focusable and outside-touchable, with a non-null background, let a tap outside or Back
        // dismiss the popup. The transparent drawable leaves the layout's own background visible.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }
}

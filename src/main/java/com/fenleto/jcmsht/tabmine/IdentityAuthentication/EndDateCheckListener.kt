/*
 * Keeps the ID end-date label in step with a checkbox: checking writes the fixed long-term text,
 * and unchecking clears it so a date must be picked.
 */
package com.fenleto.jcmsht.tabmine.IdentityAuthentication

import android.widget.CompoundButton
import app.ui.binding.ActivityIdentityAuthenticationBinding

class EndDateCheckListener(private val binding: ActivityIdentityAuthenticationBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.tvIdentityEndDate.text = "长期"
        } else {
            binding.tvIdentityEndDate.text = ""
        }
    }
}

/*
 * Builds an alert dialog from the phone verification layout; its OK button runs the callback given
 * to setOnConfirmed, looked up on each tap, and the dialog never dismisses itself.
 */
package com.galsatro.app.features.user.login

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.databinding.DialogPhoneVerificationBinding

class PhoneVerificationAlertDialog(activity: Activity) : AlertDialog.Builder(activity)  {
    private val binding = DialogPhoneVerificationBinding.inflate(LayoutInflater.from(context), null, false)

    private var onConfirmed: (() -> Unit)? = null
    fun setOnConfirmed(onConfirmed: () -> Unit) {
        this.onConfirmed = onConfirmed
    }

    init {
        this.setView(binding.root)

        initUI()
    }

    private fun initUI() {
        binding.btnOk.setOnClickListener {
           onConfirmed?.invoke()
        }
    }

}

/*
 * Builds an alert dialog that shows a DisplayPopup's title, message and confirm label, with
 * date-shaped digit groups in the message set in bold, and runs a caller-supplied callback when
 * the confirm button is tapped.
 */
package com.galsatro.app.features.user.login

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.databinding.DialogAccountSharingCheckBinding
import com.galsatro.app.models.data.user.DisplayPopup

// account sharing alert dialog
class AccountSharingAlertDialog(activity: Activity, displayPopup: DisplayPopup?): AlertDialog.Builder(activity) {
    private val binding = DialogAccountSharingCheckBinding.inflate(LayoutInflater.from(context), null, false)

    private lateinit var _displayPopup: DisplayPopup

    private var onConfirmed: (() -> Unit)? = null
    fun setOnConfirmed(onConfirmed: () -> Unit) {
        this.onConfirmed = onConfirmed
    }

    init {
        this.setView(binding.root)

        // With a null popup nothing is filled in: the texts stay as inflated, the button gets no
        // listener, and the lateinit field is never read.
        if (displayPopup != null) {
            _displayPopup = displayPopup
            initUI()
        }
    }

    private fun initUI() {
        binding.tvTitle.text = _displayPopup.title
        binding.tvMessage.text = Html.fromHtml(
            formatMessageWithBoldText(_displayPopup.text),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.btnOk.text = _displayPopup.confirmText

        binding.btnOk.setOnClickListener {
            // The callback is read at tap time, so setOnConfirmed may be called after
            // construction. The dialog does not dismiss itself.
            onConfirmed?.invoke()
        }
    }

    private fun formatMessageWithBoldText(message: String): String {
        // Wraps each run of two digits, dot, two digits, dot, four digits in bold tags. Any other
        // markup already in the text is still parsed by Html.fromHtml.
        val boldDatePattern = "(\\d{2}\\.\\d{2}\\.\\d{4})".toRegex()
        return boldDatePattern.replace(message) { matchResult ->
            "<b>${matchResult.value}</b>"
        }
    }
}

/*
 * Shows a themed alert built from an InfoData: onCreate inflates the layout, hides each title,
 * message, button and icon view whose value is null, and wires the buttons. Positive and negative
 * clicks dismiss the dialog and then run the matching callback, while the close button and
 * cancelling run dismissCallback. Callbacks are read only when a click happens, so they may be set
 * any time before the user acts.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zenderio.toolkit.kotlin.Utils.extensions.makeGone
import com.zenderio.toolkit.kotlin.Utils.extensions.makeVisible
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.setHtml
import kotlinx.android.synthetic.main.element_info_dialog.*

open class InfoAlertDialog(context: Context, val data: InfoData) :
    AlertDialog(context, R.style.AppTheme_AlertInfoDialog) {
    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.element_info_dialog)
        // Touching outside cancels the dialog, which reaches the cancel listener below and so runs
        // dismissCallback.
        setCanceledOnTouchOutside(true)

        val title = data.title
        if (title == null) {
            tvTitle.makeGone()
        } else {
            tvTitle?.text = title
        }

        val message = data.message
        if (message != null && tvDetails != null) {
            // The message is rendered as HTML rather than as plain text.
            tvDetails.setHtml(message)
        } else {
            tvDetails.makeGone()
        }

        val positiveButtonText = data.positiveButtonText
        if (positiveButtonText == null) {
            btPositive.makeGone()
        } else {
            btPositive?.text = positiveButtonText
        }

        val negativeButtonText = data.negativeButtonText
        if (negativeButtonText == null) {
            btNegative.makeGone()
        } else {
            btNegative?.text = negativeButtonText
        }
        val icon = data.icon
        if (icon != null) {
            ivInfoDialogIconHolder.makeVisible()
            ivInfoDialogIcon.setImageResource(icon.drawable)
        } else {
            ivInfoDialogIconHolder.makeGone()
        }

        btNegative.setOnClickListener {
            this.dismiss()
            negativeCallback?.invoke()
        }
        btPositive.setOnClickListener {
            this.dismiss()
            positiveCallback?.invoke()
        }

        val closeButton = btClose
        if (data.showCloseButton) {
            closeButton.makeVisible()
            btClose.setOnClickListener {
                this.dismiss()
                dismissCallback?.invoke()
            }
        } else {
            closeButton.makeGone()
        }

        // Cancel fires on back press or outside touch, not on the dismiss() calls above, so
        // positive and negative clicks never also run dismissCallback.
        this.setOnCancelListener {
            dismissCallback?.invoke()
        }
    }
}

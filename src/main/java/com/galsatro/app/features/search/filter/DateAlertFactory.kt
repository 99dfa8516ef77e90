package com.galsatro.app.features.search.filter

import android.content.Context
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.databinding.DialogSelectDateBinding

/**
 * Shows a wheel of date labels and reports the chosen index.
 */
object DateAlertFactory {

    /**
     * Offers the labels 0..maxOffset of dates with selectedOffset preselected; confirming passes
     * the chosen index to onDateSelected. With no dates (maxOffset below 0) nothing is shown.
     */
    fun showSelectDateAlert(
        context: Context,
        maxOffset: Int,
        dates: List<String>,
        selectedOffset: Int,
        onDateSelected: (Int) -> Unit
    ) {
        if (maxOffset < 0) return

        val binding = DialogSelectDateBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()

        binding.numberPicker.apply {
            minValue = 0
            maxValue = maxOffset
            // The range is set before the labels, because the labels array must cover every value
            // from minValue to maxValue. take trims longer lists. A list shorter than maxOffset +
            // 1 makes NumberPicker throw.
            displayedValues = dates.take(maxOffset + 1).toTypedArray()
            // An out-of-range preselection is clamped, e.g. 7 with maxOffset 4 shows the label at
            // index 4.
            value = selectedOffset.coerceIn(0, maxOffset)
            wrapSelectorWheel = false
            // Keeps the labels from being edited as text.
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        binding.btnCancelAlertLogout.setOnClickListener { dialog.dismiss() }
        binding.btnLogoutAlertLogout.setOnClickListener {
            // The value is read when the button is pressed, so the last wheel position is the one
            // reported.
            onDateSelected(binding.numberPicker.value)
            dialog.dismiss()
        }

        dialog.show()
    }
}

package com.galsatro.app.ui.fragments

import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.galsatro.app.utils.LoggerMyClubs

/**
 * A base Dialog Fragment class to handle some Dialog presentations common for all sub-classes
 */
open class GlobalDialogFragment : DialogFragment() {

    companion object {
        private const val DIALOG_SIZE_FACTOR = 0.9
    }

    override fun onResume() {
        // Sizing runs before super.onResume so the layout is applied as the dialog is shown.
        setDialogWidth()
        super.onResume()
    }

    val logTag: String get() = this.javaClass.simpleName

    /**
     * Scale the dialog widths, based on the factor above, and with a height wrapping its content
     */
    private fun setDialogWidth() {
        dialog?.window?.let { window ->
            val size = Point()
            window.windowManager.defaultDisplay.getSize(size)

            // Width is 90% of the display width, e.g. 1080 px gives 972; height wraps the content.
            val width = (size.x * DIALOG_SIZE_FACTOR).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            // A transparent window background lets the dialog's own layout define its visible
            // shape.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        } ?: // Just log here
        LoggerMyClubs.log(Log.WARN, "GlobalDialogFragment", "Was not able to resize width of the Dialog to $DIALOG_SIZE_FACTOR")
    }
}

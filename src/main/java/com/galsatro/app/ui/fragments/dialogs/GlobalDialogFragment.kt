/*
 * This is a base dialog fragment that, on each resume, sets its window to 90 percent of the
 * display width, centres it and gives it a transparent background. If no window exists yet, it
 * logs a warning and leaves the size unchanged. Subclasses also inherit getLogTag, which returns
 * the runtime class's simple name.
 */
package com.galsatro.app.ui.fragments.dialogs

import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.galsatro.app.utils.LoggerMyClubs

open class GlobalDialogFragment : DialogFragment() {

    companion object {
        private const val DIALOG_SIZE_FACTOR = 0.9
    }

    //===================================================
    // Fragment Lifecycle Overriding
    //===================================================

    override fun onResume() {
        // This runs on every resume, so the width is reapplied each time the dialog comes back to
        // the foreground.
        setDialogWidth()

        super.onResume()
    }

    //===================================================
    // Local methods
    //===================================================

    /**
     * Scale width of the dialog to factor
     */
    private fun setDialogWidth() {
        val valWindow: Window? = dialog?.window

        valWindow ?: run {
            LoggerMyClubs.log(
                Log.WARN,
                "GlobalDialogFragment",
                "Was not able to resize width of the Dialog to $DIALOG_SIZE_FACTOR"
            )
            return
        }

        var valDisplaySize = Point()
        valWindow.windowManager.defaultDisplay.getSize(valDisplaySize)

        // For example, a 1080px-wide display gives 972px; the height wraps the content.
        valWindow.setLayout(
            (valDisplaySize.x * DIALOG_SIZE_FACTOR).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        valWindow.setGravity(Gravity.CENTER)
        valWindow.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * returns a valid tag for this instance of the class
     */
    fun getLogTag(): String {
        // Because this uses the runtime class, each subclass reports its own name rather than
        // GlobalDialogFragment.
        return javaClass.simpleName
    }
}

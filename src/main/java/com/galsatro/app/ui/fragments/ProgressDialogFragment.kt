/*
 * Shows a non-cancellable dialog holding an inflated indeterminate-circle layout, sized to 120 by
 * 120 dp once resumed. onCreateDialog builds the AlertDialog, and onResume later resizes its
 * window. Failures in inflating, messaging or sizing are logged rather than thrown.
 */
package com.galsatro.app.ui.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galsatro.app.R
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs

class ProgressDialogFragment : DialogFragment() {

    var mDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies its own cancelable flag to the dialog, so this is what blocks
        // dismissal by back press or outside touch.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val dialogBuilder = AlertDialog.Builder(activity!!)
        val view: View?
        try
        {
            // If inflation throws, the dialog is still built, just without this view.
            view = activity?.layoutInflater?.inflate(R.layout.element_indeterminate_circle, null)
            dialogBuilder.setView(view)
        }
        catch (ex: Exception)
        {
            LoggerMyClubs.log("ProgressDialogFragment", ex)
        }
        dialogBuilder.setCancelable(false)
        return dialogBuilder.create()
    }

    /**
     * Sets message to show on the dialog
     */
    fun setMessage(message: String?)
    {
        try
        {
            // Does nothing while mDialog is null.
            mDialog?.setMessage(message)
        }
        catch (e: Exception)
        {
            LoggerMyClubs.log("ProgressDialogFragment", e)
        }
    }

    override fun onResume() {
        super.onResume()
        try
        {
            // The window is sized here rather than in onCreateDialog, where the default dialog
            // size would still apply.
            if (dialog?.window != null)
            {
                dialog?.window?.setLayout(Helper.dp2pixel(context, 120), Helper.dp2pixel(context, 120))
            }
        }
        catch (ex: Exception)
        {
            LoggerMyClubs.log("ProgressDialogFragment", ex)
        }

    }
}

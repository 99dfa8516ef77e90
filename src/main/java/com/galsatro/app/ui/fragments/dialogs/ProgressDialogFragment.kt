/*
 * Shows a small spinner dialog that the user cannot dismiss, with its window sized to a 120 dp
 * square each time the fragment resumes.
 */
package com.galsatro.app.ui.fragments.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galsatro.app.R
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.LoggerMyClubs

class ProgressDialogFragment : DialogFragment() {
    var mDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Blocks back-press and outside-touch dismissal at the fragment level; the builder flag
        // further down does the same for the dialog itself.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        try {
            builder.setView(activity?.layoutInflater?.inflate(R.layout.element_indeterminate_circle, null))
        } catch (e : Exception){
            LoggerMyClubs.log("ProgressDialogFragment", e)
        }
        builder.setCancelable(false)
        return builder.create()
    }

    fun setMessage(message: String?) {
        try {
            mDialog?.setMessage(message)
        } catch (e : Exception){
            LoggerMyClubs.log("ProgressDialogFragment", e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The window exists only once the dialog has been built, so it is sized here rather
            // than in onCreateDialog; dp2pixel turns 120 dp into pixels for this screen.
            dialog?.window?.setLayout(Helper.dp2pixel(context, 120), Helper.dp2pixel(context, 120))
        } catch (e : Exception){
            LoggerMyClubs.log("ProgressDialogFragment", e)
        }
    }
}

/*
 * Shows a title-less dialog reporting a failed load, with one OK button that closes it through the
 * fragment.
 */
package com.galsatro.app.ui.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galsatro.app.R

class ProductLoadingFailedDialogFragment : DialogFragment() {
    private lateinit var okButton: TextView
    companion object{
        const val TAG = "ProductLoadingFailedDialogFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(this.requireContext()).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.dialog_user_fetch_failed)

            // Inside apply the receiver is the Dialog, so findViewById searches the layout set
            // just above; it must run after setContentView or the button is not found.
            this@ProductLoadingFailedDialogFragment.okButton = findViewById(R.id.btnOk)
            okButton.setOnClickListener {
                this@ProductLoadingFailedDialogFragment.dismiss()
            }
        }
    }
}

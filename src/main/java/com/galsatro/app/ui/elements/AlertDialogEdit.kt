/*
 * Shows a dialog with one text field plus cancel and confirm buttons, and passes the entered text
 * to the listener when confirm is pressed. The hint flag chooses between showing the message as a
 * description above an empty field and placing it in the field as text the user can edit.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galsatro.app.R
import com.galsatro.app.utils.Listeners

object AlertDialogEdit {

    /**
     * Resolves the message resource and delegates to the other overload. With a null context the
     * message becomes null, and that overload then returns at once.
     */
    fun show (context: Context?, title: Int, message: Int, buttonOK: Int, hint : Boolean, listener: Listeners.GlobalListener<String>) {
        show(context, title, context?.getString(message), buttonOK, hint, listener)
    }

    fun show(context: Context?, title: Int, message: String?, buttonOK: Int, hint: Boolean, listener: Listeners.GlobalListener<String>) {
        if (context == null)
            return
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.element_dialog_coupon, null)

        val etCoupon = view.findViewById<EditText>(R.id.etEditCoupon)
        val tvCouponDescription = view.findViewById<TextView>(R.id.tvEditDescription)

        if (!hint) {
            tvCouponDescription.visibility = View.VISIBLE
            tvCouponDescription.text = message
        } else {
            tvCouponDescription.visibility = View.GONE
            etCoupon?.setText(message)
        }

        builder.run {
            setView(view)
            setTitle(title)
            setNegativeButton(R.string.button_cancel, null)
            // Cancel only dismisses the dialog. Confirm sends the field's text, or an empty string
            // if the layout has no such field.
            setPositiveButton(buttonOK) { dialog: DialogInterface?, which: Int ->
                listener.onEvent(etCoupon?.text?.toString() ?: "")
            }
        }
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()

        AlertDialogHolder.applyFontsAndColors(dialog)
    }
}

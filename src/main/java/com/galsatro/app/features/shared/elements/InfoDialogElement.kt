/*
 * Binds an InfoData into the info dialog layout as a list item, filling the texts and wiring the
 * two buttons to callbacks without dismissing anything.
 */
package com.galsatro.app.features.shared.elements

import android.content.Context
import android.util.AttributeSet
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R
import kotlinx.android.synthetic.main.element_info_dialog.view.*

class InfoDialogElement(context: Context, attributeSet: AttributeSet? = null) :
    SimpleConstraintListItem<InfoData>(context, attributeSet) {
    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null

    // Unlike the dialog, null texts are assigned as they are rather than hidden, and the icon and
    // close button are left untouched.
    override fun onDataReady(data: InfoData) {
        tvTitle?.text = data.title
        tvDetails?.text = data.message
        btPositive?.text = data.positiveButtonText
        btNegative?.text = data.negativeButtonText
        btPositive?.setOnClickListener { positiveCallback?.invoke() }
        btNegative?.setOnClickListener { negativeCallback?.invoke() }
    }

    init {
        setView(R.layout.element_info_dialog)
    }
}

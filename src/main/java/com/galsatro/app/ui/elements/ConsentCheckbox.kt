/*
 * A consent row made of a switch, a text and an optional divider, inflated into this layout. Its
 * properties read and write the child views directly, so the views, not the backing fields, hold
 * the real state.
 */
package com.galsatro.app.ui.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsatro.app.R

class ConsentCheckbox : ConstraintLayout {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.element_consent_checkbox, this, true)

        // Only attributes actually present in the XML are visited. If consentText reads as null,
        // the agreement_terms string is used instead.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ConsentCheckbox)
        for (i in 0 until ta.indexCount) {
            when (val attribute = ta.getIndex(i)) {
                R.styleable.ConsentCheckbox_consentShowDivider -> showDivider = ta.getBoolean(attribute, false)
                R.styleable.ConsentCheckbox_consentText -> findViewById<AppCompatTextView>(R.id.consentText).setText(
                        ta.getString(attribute) ?: resources.getString(R.string.agreement_terms)
                )
            }
        }
        ta.recycle()
    }

    /**
     * The getter refreshes the field from the switch, so toggles made by the user are picked up.
     */
    var isChecked: Boolean = false
        get() { field = findViewById<SwitchCompat>(R.id.consentSwitch).isChecked ; return field }
        set(checked) { findViewById<SwitchCompat>(R.id.consentSwitch).isChecked = checked; field = checked }

    var text: CharSequence = ""
        get() { field = findViewById<AppCompatTextView>(R.id.consentText).text.toString() ; return field }
        set(text) { field = text; findViewById<AppCompatTextView>(R.id.consentText).text = text }

    /**
     * Hiding uses GONE, so the divider takes no space. The getter reports true only for VISIBLE.
     */
    var showDivider: Boolean = false
        get() { field = findViewById<View>(R.id.consentDivider).visibility == VISIBLE; return field }
        set(show) {
            field = show
            if (show) {
                findViewById<View>(R.id.consentDivider).visibility = VISIBLE
            } else {
                findViewById<View>(R.id.consentDivider).visibility = GONE
            }
        }
}

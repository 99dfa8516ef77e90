/*
 * Delegates a String property to a TextInputLayout's hint; each assignment also reapplies the
 * shared hint text style, and a missing view reads as null and ignores writes.
 */
package com.galsatro.app.utils

import com.google.android.material.textfield.TextInputLayout
import com.galsatro.app.R
import kotlin.reflect.KProperty

class HintDelegate(viewRef: Int) : ViewReferenceDelegate<TextInputLayout>(viewRef) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return view(thisRef)?.hint?.toString()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        view(thisRef)?.apply {
            hint = value
            setHintTextAppearance(R.style.Shared_TextInputLayout_Hint)
        }
    }
}

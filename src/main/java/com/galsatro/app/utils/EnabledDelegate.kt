/*
 * Exposes a text input's enabled flag as a Boolean delegated property; a missing view reads as
 * false, and assigning null disables it.
 */
package com.galsatro.app.utils

import com.google.android.material.textfield.TextInputEditText
import kotlin.reflect.KProperty

class EnabledDelegate(viewRef: Int) : ViewReferenceDelegate<TextInputEditText>(viewRef) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return view(thisRef)?.isEnabled ?: false
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
        view(thisRef)?.isEnabled = value ?: false
    }

}

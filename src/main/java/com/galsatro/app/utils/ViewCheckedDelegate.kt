package com.galsatro.app.utils

import androidx.appcompat.widget.SwitchCompat
import kotlin.reflect.KProperty

/**
 * Delegate to set/get the checked state of an [SwitchCompat]. The view is obtained via resource id
 * from either a [Fragment] or a [ViewGroup]
 */
class ViewCheckedDelegate(viewRef: Int) : ViewReferenceDelegate<SwitchCompat>(viewRef) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // An unresolved switch reads as unchecked.
        return view(thisRef)?.isChecked ?: false
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
        // A null value unchecks the switch; writes are ignored when the view is not found.
        view(thisRef)?.isChecked = value == true
    }
}

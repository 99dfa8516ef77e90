package com.galsatro.app.utils

import android.view.View
import android.widget.TextView
import kotlin.reflect.KProperty

/**
 * Delegate to set/get the content of a TextView. The TextView is obtained via resource id
 * from either a [Fragment] or a [ViewGroup]
 *
 * @param hideIfEmpty: If `true`, the TextView gets a [View.GONE] visibility when a `null`
 * or blank String gets set.
 */
class TextViewDelegate(textViewRef: Int, private val hideIfEmpty: Boolean = false) :
    ViewReferenceDelegate<TextView>(textViewRef) {

    /**
     * Returns null when the TextView cannot be found, for example before a Fragment's view exists.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return view(thisRef)?.text?.toString()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        view(thisRef)?.let { textView ->
            textView.visibility = if (hideIfEmpty && value.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            textView.text = value
        }
    }
}

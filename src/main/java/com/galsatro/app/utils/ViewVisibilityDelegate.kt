package com.galsatro.app.utils

import android.view.View
import kotlin.reflect.KProperty

/**
 * Delegate to set/get the visibility of a [View]. The view is obtained via resource id
 * from either a [Fragment] or a [ViewGroup]
 */
class ViewVisibilityDelegate(
    viewRef: Int,
    private val interceptor: ((View, Boolean) -> Unit)? = null
) : ViewReferenceDelegate<View>(viewRef) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // INVISIBLE and GONE both read as false.
        return view(thisRef)?.visibility == View.VISIBLE
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean?) {
        view(thisRef)?.let { view ->
            interceptor?.invoke(view, value == true)

            view.visibility = if (value == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}

package com.galsatro.app.utils

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Reference delegate class to obtain a view from either a [Fragment] or a [ViewGroup]
 * via resource id.
 */
open class ViewReferenceDelegate<T : View>(private val viewRef: Int) {

    /**
     * Receivers other than a ViewGroup or a Fragment, and a found view of the wrong type, both
     * give null instead of throwing.
     */
    fun view(thisRef: Any?): T? = when (thisRef) {
        is ViewGroup -> thisRef.findViewById<View>(viewRef)
        is Fragment -> thisRef.view?.findViewById<View>(viewRef)
        else -> null
    } as? T
}

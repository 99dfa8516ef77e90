/*
 * Specializes the lifecycle-aware view binding property for fragments, tying it to the fragment's
 * view lifecycle.
 */
package com.galsatro.app.features.base.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.galsatro.app.features.base.binding_helper.LifecycleViewBindingProperty

class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {

    /**
     * Null before the fragment's view is created or after it is destroyed, when the view lifecycle
     * LiveData holds no owner.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner? = thisRef.safeLifecycleOwner
}

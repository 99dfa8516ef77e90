package com.galsatro.app.features.base.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Unlike viewLifecycleOwner, this returns null instead of throwing while the fragment has no view.
 */
val Fragment.safeLifecycleOwner: LifecycleOwner?
    get() = viewLifecycleOwnerLiveData.value

/**
 * [Fragment] extension function that allows you to pass different viewProvider lambdas for different fragment
 * types.
 */
fun <F : Fragment, T : ViewBinding> Fragment.viewBindings(
    viewBinder: (View) -> T,
    viewProvider: (F) -> View = { it.requireView() }
): FragmentViewBindingProperty<F, T> {
    // The default requireView throws if the binding is first read while the fragment has no view.
    return FragmentViewBindingProperty { viewBinder(viewProvider(it)) }
}

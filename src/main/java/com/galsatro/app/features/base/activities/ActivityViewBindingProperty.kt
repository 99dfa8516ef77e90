/*
 * Specializes the lifecycle-aware view binding property for activities, taking the activity itself
 * as lifecycle owner.
 */
package com.galsatro.app.features.base.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.galsatro.app.features.base.binding_helper.LifecycleViewBindingProperty

class ActivityViewBindingProperty<A : AppCompatActivity, T : ViewBinding>(
    viewBinder: (A) -> T
) : LifecycleViewBindingProperty<A, T>(viewBinder) {

    /**
     * An AppCompatActivity is itself a LifecycleOwner, so this never returns null.
     */
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}

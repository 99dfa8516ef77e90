package com.galsatro.app.features.base.binding_helper

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binding delegate that creates the binding on first read and keeps it until the owner's lifecycle
 * (a fragment's view, an activity) is destroyed. A read while there is no live owner gets a fresh
 * binding that is not kept.
 */
abstract class LifecycleViewBindingProperty<in R : Any, T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {

    /**
     * Set only while an observer waits on a live owner's lifecycle. It is cleared after that
     * lifecycle's ON_DESTROY.
     */
    private var viewBinding: T? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner?

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        viewBinding?.let { return it }

        val binding = viewBinder(thisRef)
        val lifecycle = getLifecycleOwner(thisRef)?.lifecycle
        // A destroyed lifecycle never sends ON_DESTROY again, so a binding kept here would never
        // be cleared. Such reads get an unkept binding.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroy())
            viewBinding = binding
        }
        return binding
    }

    @MainThread
    fun clear() {
        viewBinding = null
    }

    private inner class ClearOnDestroy : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_DESTROY) return
            source.lifecycle.removeObserver(this)
            // Cleared after the destroy callbacks have run, so code in onDestroyView can still
            // read the binding.
            mainHandler.post { clear() }
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}

/*
 * Lets callers add or remove LifecycleCallbacks; removal accepts a null callback, while adding
 * does not.
 */
package com.zenderio.toolkit.kotlin

interface LifecycleCallbackOwner {

    fun registerLifecycleCallback(callback: LifecycleCallbacks)
    fun unregisterLifecycleCallback(callback: LifecycleCallbacks?)
}

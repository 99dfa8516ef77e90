/*
 * Gives a linear-layout holder one CompositeSubscription per attachment. onAttach creates it,
 * subclasses register work through addSubscription, and onRemove unsubscribes everything
 * registered. Subscriptions added before the first onAttach are returned but not tracked, because
 * the composite is still null.
 */
package com.galsatro.app.features.base.views

import android.content.Context
import android.util.AttributeSet
import com.galsatro.app.ui.elements.GlobalLinearHolder
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseLinearView : GlobalLinearHolder, Removable {
    private var subscriptions: CompositeSubscription? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Returns the argument so the caller keeps a handle to pass to removeSubscription later.
     */
    protected fun addSubscription(subscription: Subscription): Subscription {
        subscriptions?.add(subscription)
        return subscription
    }

    /**
     * False before the first onAttach as well as when nothing is registered.
     */
    protected fun hasSubscriptions(): Boolean {
        return subscriptions?.hasSubscriptions() ?: false
    }

    protected fun removeSubscription(subscription: Subscription?) {
        subscription ?: return
        subscription.unsubscribe()
        subscriptions?.remove(subscription)
    }

    override fun onAttach() {
        subscriptions = CompositeSubscription()
    }

    override fun onRemove() {
        subscriptions?.clear()
    }
}

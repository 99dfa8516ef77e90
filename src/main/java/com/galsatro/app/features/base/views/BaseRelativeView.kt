/*
 * Gives a relative-layout holder the same subscription lifecycle as the linear base view. onAttach
 * creates a CompositeSubscription, addSubscription tracks work in it, and onRemove unsubscribes
 * all of it.
 */
package com.galsatro.app.features.base.views

import android.content.Context
import android.util.AttributeSet
import com.galsatro.app.ui.elements.GlobalRelativeHolder
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseRelativeView : GlobalRelativeHolder, Removable {
    private var subscriptions: CompositeSubscription? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Before onAttach the composite is null, so the subscription is returned but not tracked.
     */
    protected fun addSubscription(subscription: Subscription): Subscription {
        subscriptions?.add(subscription)
        return subscription
    }

    /**
     * Unsubscribes even a subscription that was never tracked; a null argument is ignored.
     */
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

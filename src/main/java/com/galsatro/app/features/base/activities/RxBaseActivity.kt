/*
 * Base activity that collects RxJava subscriptions in one CompositeSubscription and guards a
 * single loading state with a flag. Callers pair tryStartLoading with releaseLoading. onStop
 * clears every subscription and, if the flag is still set, releases loading, so neither outlives
 * the visible screen.
 */
package com.galsatro.app.features.base.activities

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class RxBaseActivity : GlobalActivity() {

    protected var isLoading = false

    protected var subscriptions = CompositeSubscription()

    protected fun addSubscription(subscription: Subscription): Subscription {
        subscriptions.add(subscription)
        return subscription
    }

    /**
     * Returns false with no side effects while loading is already in progress, so a second request
     * is skipped rather than stacked.
     */
    protected fun tryStartLoading(showDialog: Boolean): Boolean {
        return if (isLoading) {
            false
        } else {
            isLoading = true
            if (showDialog) {
                showLoadingDialog()
            }
            true
        }
    }

    protected fun releaseLoading() {
        isLoading = false
        hideLoadingDialog()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStop() {
        super.onStop()
        subscriptions.clear()
        if (isLoading) {
            releaseLoading()
        }

    }

    fun setBackNavigation() {
        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }

    }

}

/*
 * Adds RxJava 1 lifecycle handling to GlobalFragment. Every subscription made through
 * addSubscription is kept in one CompositeSubscription, and every removable is kept in a set.
 * onPause unsubscribes the subscriptions and calls onRemove on the removables. The Observable
 * overload wraps the caller's callbacks with an optional context check, loading dialog and error
 * alert before subscribing through subscribeOnDefaultSchedulers.
 */
package com.galsatro.app.features.base.fragments

import com.galsatro.app.features.base.NullContextException
import com.galsatro.app.features.base.views.Removable
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.LoggerMyClubs
import com.galsatro.app.utils.extensions.getTAG
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers
import rx.Completable
import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class RxBaseFragment : GlobalFragment() {

    /**
     * clear in onPause unsubscribes the members but leaves the composite usable, so subscriptions
     * added after a resume still work.
     */
    protected var subscriptions = CompositeSubscription()

    private val removables = HashSet<Removable>()

    /**
     * onAttach runs before the add, so it is called again even for a removable that is already in
     * the set.
     */
    protected fun addRemovable(removable: Removable){
        removables.also {
            removable.onAttach()
            it.add(removable)
        }
    }

    protected fun addSubscription(subscription: Subscription): Subscription {
        subscriptions.add(subscription)
        return subscription
    }

    /**
     * With showLoading the loading dialog is shown until the first item or error arrives; with
     * handleErrors an error is also shown to the user in an alert.
     */
    protected fun <T> addSubscription(observable: Observable<T>,
                                      success: ((T) -> Unit)? = null,
                                      error: ((Throwable) -> Unit)? = null,
                                      complete: (() -> Unit)? = null,
                                      requiresContext: Boolean = false,
                                      showLoading: Boolean = false,
                                      handleErrors: Boolean = false) : Subscription{

        // With requiresContext and a null context, a NullContextException is logged and passed to
        // error, and the item or original error is dropped.
        fun hasContextException() : Boolean =
            if (requiresContext && context == null){
                NullContextException().let {
                    LoggerMyClubs.log(getTAG(), it)
                    error?.invoke(it)
                }
                true
            } else {
                false
            }

        // Shown before subscribing and hidden only in the completion callback.
        if (showLoading) showLoadingDialog()

        return observable.subscribeOnDefaultSchedulers(
            { if (!hasContextException()) success?.invoke(it)},
            { if (!hasContextException()) {
                // The alert is skipped when context is null, but error still runs.
                if (handleErrors) context?.let { c -> AlertDialogHolder.showError(c, it) }
                error?.invoke(it)
            } },
            {
                if (showLoading) hideLoadingDialog()
                complete?.invoke()
            },
            getTAG()).also {
            // Registered in the composite so onPause unsubscribes it.
            addSubscription(it)
        }
    }

    protected fun addSubscription(completable: Completable,
                                  complete: (() -> Unit)? = null,
                                  error: ((Throwable) -> Unit)? = null,
                                  successOrFailure: (() -> Unit)? = null): Subscription {

        // Callbacks are handed through unchanged, with no context check, dialog or alert.
        return completable.subscribeOnDefaultSchedulers(
            complete,
            error,
            successOrFailure)
            .also {
                addSubscription(it)
            }
    }

    protected fun removeSubscription(subscription: Subscription?) {
        // A null argument is ignored; CompositeSubscription.remove also unsubscribes the entry it
        // removes.
        subscriptions.remove(subscription ?: return)
    }

    override fun onPause() {
        // Subscriptions are cut before super.onPause runs.
        subscriptions.clear()
        removables.forEach { it.onRemove() }
        super.onPause()
    }
}

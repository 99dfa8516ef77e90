/*
 * Subscribes RxJava Observables, Completables and Singles so that work runs on the io scheduler
 * and callbacks run on the Android main thread. Every error is logged with the tag before the
 * failure callback runs. successOrFailure runs after either terminal callback, which suits hiding
 * loading indicators. safeUnsubscribe accepts null and already-cancelled subscriptions.
 */
package com.galsatro.app.utils.extensions

import com.galsatro.app.utils.LoggerMyClubs
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnDefaultSchedulers(
        success: ((T) -> Unit)? = null,
        failure: ((Throwable) -> Unit)? = null,
        successOrFailure: (() -> Unit)? = null,
        tag: String = "ObservableExtensions"): Subscription =
        observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // This runs for each onNext, so successOrFailure fires after every item.
                    // Completion alone triggers no callback.
                    success?.invoke(it)
                    successOrFailure?.invoke()
                }, {
                    // Supplying this error handler keeps RxJava from throwing
                    // OnErrorNotImplementedException when failure is null.
                    LoggerMyClubs.log(tag, it)
                    failure?.invoke(it)
                    successOrFailure?.invoke()
                })

fun Completable.subscribeOnDefaultSchedulers(
        complete: (() -> Unit)? = null,
        failure: ((Throwable) -> Unit)? = null,
        successOrFailure: (() -> Unit)? = null,
        tag: String = "ObservableExtensions"): Subscription =
        observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    complete?.invoke()
                    successOrFailure?.invoke()
                }, {
                    LoggerMyClubs.log(tag, it)
                    failure?.invoke(it)
                    successOrFailure?.invoke()
                })

fun <T> Single<T>.subscribeOnDefaultSchedulers(
        success: ((T) -> Unit)? = null,
        failure: ((Throwable) -> Unit)? = null,
        successOrFailure: (() -> Unit)? = null,
        tag: String = "ObservableExtensions"): Subscription =
        observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A Single emits once, so successOrFailure runs exactly once on either path.
                    success?.invoke(it)
                    successOrFailure?.invoke()
                }, {
                    LoggerMyClubs.log(tag, it)
                    failure?.invoke(it)
                    successOrFailure?.invoke()
                })

fun Subscription?.safeUnsubscribe() {
    when {
        this == null -> return
        // An already-unsubscribed subscription is left alone.
        !isUnsubscribed -> unsubscribe()
    }
}

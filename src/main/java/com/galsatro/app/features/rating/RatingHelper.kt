/*
 * Fetches the logged-in user's open feedback and hands it to callbacks. handleOpenRating opens the
 * rating dialog for a result, and handleOpenRatingError logs a failure; both match the callback
 * types.
 */
package com.galsatro.app.features.rating

import android.content.Context
import android.util.Log
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.utils.LoggerMyClubs
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

typealias FeedbackResultCallback = (Feedback) -> Unit
typealias FeedbackErrorCallback = (Throwable) -> Unit


object RatingHelper {
    fun checkOpenRatings(
        userManager: UserManager,
        feedbackManager: FeedbackManager,
        subscriptions: CompositeSubscription,
        onSuccess: FeedbackResultCallback,
        onError: FeedbackErrorCallback
    ) {
        // Logged-out users trigger no request and neither callback.
        if (!userManager.isLoggedIn) {
            return
        }
        val observable = feedbackManager.getOpenFeedback()
        subscriptions.add(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess(it)
                }, {
                    onError(it)
                })
        )
    }

    fun handleOpenRating(context: Context, feedback: Feedback) {
        context.startActivity(RatingDialogActivity.getStartIntent(context, feedback))
    }

    fun handleOpenRatingError(t: Throwable) {
        // Logs under the literal tag "TAG". The message may be null for throwables without one.
        LoggerMyClubs.log(Log.ERROR, "TAG", t.message)
    }
}

/*
 * Wraps FeedbackApi calls for the rating feature, and passes terms lookups and submissions
 * straight through.
 */
package com.galsatro.app.features.rating

import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.models.data.feedback.FeedbackSubmission
import com.galsatro.app.models.data.feedback.FeedbackTerm
import com.galsatro.app.net.api.FeedbackApi
import rx.Completable
import rx.Observable

class FeedbackManager(
    private val feedbackApi: FeedbackApi
) {

    /**
     * Emits the first entry of each non-empty list the API returns. An empty list emits nothing,
     * so subscribers get no item rather than an error.
     */
    fun getOpenFeedback(): Observable<Feedback>
            = feedbackApi
        .getFeedbackList()
        .filter { it.isNotEmpty() }
        .map { it.first() }

    fun getTermsListForBooking(bookingId: String): Observable<List<FeedbackTerm>>
            = feedbackApi.getTermsListForBooking(bookingId)

    fun submitFeedback(body: FeedbackSubmission): Completable
            = feedbackApi.submitFeedback(body)

}

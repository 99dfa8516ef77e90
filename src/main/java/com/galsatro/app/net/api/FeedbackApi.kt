/*
 * Lists existing feedback, fetches the terms to rate for one booking, and submits feedback. The
 * terms request carries the booking id as the bookingId query parameter, and submission only
 * signals completion.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.feedback.Feedback
import com.galsatro.app.models.data.feedback.FeedbackSubmission
import com.galsatro.app.models.data.feedback.FeedbackTerm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Completable
import rx.Observable

interface FeedbackApi {

    @GET("feedback")
    fun getFeedbackList(): Observable<List<Feedback>>

    @GET("feedback/terms")
    fun getTermsListForBooking(@Query("bookingId") bookingId: String): Observable<List<FeedbackTerm>>

    @POST("feedback")
    fun submitFeedback(@Body body: FeedbackSubmission): Completable

}

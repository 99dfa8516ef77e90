/*
 * Drives check-in: reading verified tickets, verifying, scanning and reporting a problem.
 * Verification returns the same ticket type as the plain read, scanning returns workouts, and a
 * problem report only signals completion.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.checkin.CheckInProblemPostBody
import com.galsatro.app.models.data.checkin.CheckInTickets
import com.galsatro.app.models.data.checkin.CheckInVerifyPostBody
import com.galsatro.app.models.data.checkin.CheckInWorkouts
import com.galsatro.app.models.data.checkin.CheckinPostBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Completable
import rx.Observable

interface CheckInApi {
    @GET("checkin/tickets")
    fun getVerifiedBookings(): Observable<CheckInTickets>

    @POST("checkin/verify")
    fun verifyCheckin(@Body payload: CheckInVerifyPostBody): Observable<CheckInTickets>

    @POST("checkin/scan")
    fun postCheckIn(@Body payload: CheckinPostBody): Observable<CheckInWorkouts>

    /**
     * Completes on a 2xx status without reading any body.
     */
    @POST("checkin/report")
    fun postCheckInProblem(@Body payload: CheckInProblemPostBody): Completable

}

/*
 * Creates and cancels bookings; both calls emit the resulting Booking, and cancelling needs only
 * the booking id placed in the path.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.models.data.booking.ReservationBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface BookingApi {

    @POST("bookings/reservation")
    fun createReservation(@Body reservationBody: ReservationBody): Observable<Booking>

    @POST("bookings/{bookingId}/cancel")
    fun cancelReservation(@Path(value = "bookingId") bookingId: String): Observable<Booking>

}

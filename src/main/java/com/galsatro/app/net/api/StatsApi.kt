/*
 * Fetches credit stats for a user and posts installation tracking data keyed by the installation
 * id in the path; the tracking response is parsed into Any.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.user.Installation
import com.galsatro.app.models.data.user.Stats
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface StatsApi {

    @GET("credits/{userId}/stats")
    fun getStats(@Path(value = "userId") userId: String): Observable<Stats>

    @POST("installations/{installationId}")
    fun postTrackInstallation(@Path(value = "installationId") installationId: String, @Body installationBody: Installation): Observable<Any>

}

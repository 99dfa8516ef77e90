/*
 * Reads usage limits, either overall from a start value or for one activity.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.limits.LimitsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface LimitsApi {

    /**
     * A null start omits the parameter from the query entirely.
     */
    @GET("limits")
    fun getLimits(@Query("start") start: String?) : Observable<LimitsResponse>

    /**
     * prompts defaults to true and is sent as prompts=true; passing null drops it from the query.
     */
    @GET("limits/activity/{id}")
    fun getLimitsOfActivity(
            @Path("id") activityId: String,
            @Query("start") startDate: String,
            @Query("prompts") prompts: Boolean? = true
    ): Observable<LimitsResponse>

}

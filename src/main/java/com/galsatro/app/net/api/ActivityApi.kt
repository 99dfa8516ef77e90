/*
 * Declares the Retrofit search endpoints for activities and partners; each call returns an RxJava
 * 1 Observable of a generic search response typed to its model.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.activities.Activity
import com.galsatro.app.models.data.partner.Partner
import com.galsatro.app.models.data.shared.ElasticSearchResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface ActivityApi {
    @GET("search/activities")
    fun searchActivities(@QueryMap parameters: Map<String, String?>): Observable<ElasticSearchResponse<Activity>>

    /**
     * When called from Kotlin with no argument, partnerId is null and Retrofit leaves the partners
     * parameter out of the URL.
     */
    @GET("search/partners")
    fun searchPartners(@Query("partners") partnerId: String? = null): Observable<ElasticSearchResponse<Partner>>

    @GET("search/partners")
    fun searchPartners(@QueryMap parameters: Map<String, String>): Observable<ElasticSearchResponse<Partner>>
}

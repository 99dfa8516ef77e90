/*
 * Searches regions with a query map, each entry sent as one parameter, and lists all countries
 * without parameters.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.country.Country
import com.galsatro.app.models.data.country.Region
import retrofit2.http.GET
import retrofit2.http.QueryMap
import rx.Observable

interface RegionsApi {

    @GET("search/regions")
    fun searchRegions(@QueryMap parameters: Map<String, String>): Observable<List<Region>>

    @GET("search/countries")
    fun getCountries(): Observable<List<Country>>

}

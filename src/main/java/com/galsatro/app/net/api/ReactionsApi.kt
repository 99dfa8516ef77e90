/*
 * Marks or unmarks activities and partners as favorites. Each pair uses one path, with POST to add
 * and DELETE to remove, and parses responses into Any, leaving their shape to the converter.
 */
package com.galsatro.app.net.api

import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface ReactionsApi {

    @POST("reactions/activity/{uid}/fav")
    fun favoriteActivity(@Path(value = "uid") activityId: String): Observable<Any>

    @DELETE("reactions/activity/{uid}/fav")
    fun unfavoriteActivity(@Path(value = "uid") activityId: String): Observable<Any>

    @POST("reactions/partner/{uid}/fav")
    fun favoritePartner(@Path(value = "uid") partnerId: String): Observable<Any>

    @DELETE("reactions/partner/{uid}/fav")
    fun unfavoritePartner(@Path(value = "uid") partnerId: String): Observable<Any>

}

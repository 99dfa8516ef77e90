/*
 * Fetches whatever URL is passed and parses it as a DeeplinkUnwrapper; an absolute URL overrides
 * the base URL.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.deeplink.DeeplinkUnwrapper
import retrofit2.http.GET
import retrofit2.http.Url
import rx.Observable

interface DeeplinkApi {

    @GET
    fun getUnresolvedLink(@Url url: String): Observable<DeeplinkUnwrapper>

}

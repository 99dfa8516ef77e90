package com.galsatro.app.utils.vimeo

import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface VimeoConfigApi {
    /**
     * The leading slash resolves this path against the host of the Retrofit base URL
     * (BuildConfig.HOST), not under its api/ path.
     */
    @GET("/video/{id}/config")
    fun getConfig(@Path("id") id: String): Observable<VimeoConfig>
}

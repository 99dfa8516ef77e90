package com.galsatro.app.utils.vimeo

import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface VimeoConfigApi {
    /**
     * This absolute URL replaces the Retrofit base URL for this call.
     */
    @GET("https://player.vimeo.com/video/{id}/config")
    fun getConfig(@Path("id") id: String): Observable<VimeoConfig>
}

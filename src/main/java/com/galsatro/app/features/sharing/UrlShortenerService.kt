/*
 * Retrofit form POST to service.php that sends the hash, the long url as "red" and a domain
 * defaulting to 5.
 */
package com.galsatro.app.features.sharing

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface UrlShortenerService {

  @FormUrlEncoded
  @POST("service.php")
  fun shortenUrl(@Field("hash") hash: String, @Field("red") longUrl: String, @Field("domain") domain: Int = 5)
          : Observable<UrlShortenerResponse>
}

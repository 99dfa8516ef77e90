/*
 * Retrofit POST to users/register that sends the user info as the body and emits a SessionToken.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.user.SessionToken
import com.galsatro.app.models.http.ObjectModelUserInfo
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface RegisterApi {

    @POST("users/register")
    fun registerUser(@Body userInfo: ObjectModelUserInfo): Observable<SessionToken>

}

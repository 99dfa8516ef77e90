/*
 * Unlinks the Facebook login by posting a DisconnectFacebook body; the Completable ends on a 2xx
 * status and ignores the response.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.user.DisconnectFacebook
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Completable

interface DisconnectAccountApi {

    @POST("users/facebook/disconnect")
    fun disconnectFacebook(@Body body: DisconnectFacebook): Completable

}

/*
 * Groups sign-in, registration, friend invitation, password reset and phone verification calls.
 * The four login and register calls share one body type and each emits a session token. Invite and
 * reset return a Completable that ignores any body, and the two phone calls hand back the raw,
 * unparsed response body.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.recommend.Recommend
import com.galsatro.app.models.data.user.ForgotPassword
import com.galsatro.app.models.data.user.SessionToken
import com.galsatro.app.models.http.ObjectModelUserInfo
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable
import rx.Observable

interface BaseApi {

    @POST("users/facebook/login")
    fun loginFacebook(@Body userInfo: ObjectModelUserInfo): Observable<SessionToken>

    @POST("users/facebook/register")
    fun registerFacebook(@Body userInfo: ObjectModelUserInfo): Observable<SessionToken>

    @POST("users/login")
    fun loginUser(@Body userInfo: ObjectModelUserInfo): Observable<SessionToken>

    @POST("users/register")
    fun registerUser(@Body userInfo: ObjectModelUserInfo): Observable<SessionToken>

    @POST("coupons/inviteFriend")
    fun recommend(@Body recommend: Recommend): Completable

    @POST("users/requestpasswordreset")
    fun resetPassword(@Body body: ForgotPassword): Completable

    /**
     * The phone number goes as a form-encoded field rather than JSON, so the body reads phone=
     * followed by the encoded number.
     */
    @FormUrlEncoded
    @POST("users/requestphoneverification")
    fun requestVerificationSms(@Field("phone") phone: String): Observable<ResponseBody>

    /**
     * The pin is sent only as a URL-encoded path segment, and the request has no body of its own.
     */
    @POST("users/verifyphone/{pin}")
    fun verifyPhone(@Path("pin") pin: String): Observable<ResponseBody>
}

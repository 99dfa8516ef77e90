/*
 * Passes account requests straight to two Retrofit APIs. Disconnecting Facebook goes through its
 * own API, and every other call goes through the base API. Each method returns the API's
 * Observable or Completable unchanged, so no request is made until something subscribes. The one
 * helper turns a raw body into JSON.
 */
package com.galsatro.app.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galsatro.app.models.data.user.DisconnectFacebook
import com.galsatro.app.models.data.user.ForgotPassword
import com.galsatro.app.models.data.user.SessionToken
import com.galsatro.app.models.http.ObjectModelUserInfo
import com.galsatro.app.net.api.BaseApi
import com.galsatro.app.net.api.DisconnectAccountApi
import okhttp3.ResponseBody
import rx.Completable
import rx.Observable

/**
 * Account calls that need no logged-in user (login, registration, password reset) and the phone
 * verification and Facebook disconnect of the current one.
 */
class BaseNetworkManager(
    private val baseApi: BaseApi,
    private val disconnectAccountApi: DisconnectAccountApi
) {

    /**
     * Passing the object along does not clear it; wiping its passwords is left to whatever writes
     * it.
     */
    fun loginUser(userInfo: ObjectModelUserInfo): Observable<SessionToken> = baseApi.loginUser(userInfo)

    fun registerUser(userInfo: ObjectModelUserInfo): Observable<SessionToken> = baseApi.registerUser(userInfo)

    fun loginFacebook(userInfo: ObjectModelUserInfo): Observable<SessionToken> = baseApi.loginFacebook(userInfo)

    fun registerFacebook(userInfo: ObjectModelUserInfo): Observable<SessionToken> = baseApi.registerFacebook(userInfo)

    fun resetPassword(forgotPassword: ForgotPassword): Completable = baseApi.resetPassword(forgotPassword)

    /**
     * The raw body is returned; responseBodyToJsonObject can turn it into JSON, but only once.
     */
    fun requestVerificationSms(phone: String): Observable<ResponseBody> = baseApi.requestVerificationSms(phone)

    fun verifyPhone(pin: String): Observable<ResponseBody> = baseApi.verifyPhone(pin)

    /**
     * Completes without a value on success; failures arrive as the error of the Completable.
     */
    fun disconnectFacebook(disconnectFacebook: DisconnectFacebook): Completable =
        disconnectAccountApi.disconnectFacebook(disconnectFacebook)

    /**
     * Reads (and so consumes) the body as a JSON object.
     */
    fun responseBodyToJsonObject(response: ResponseBody): JsonObject =
        response.use { JsonParser.parseString(it.string()).asJsonObject }
}

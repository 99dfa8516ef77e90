/*
 * Manages the user account: fetching an Intercom digest, updating profile and password, requesting
 * a verification email, deleting the account and uploading an image. The profile, password, email
 * and delete calls return a Completable that ignores any response body.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.user.IntercomHMAC
import com.galsatro.app.models.data.user.PasswordUpdate
import com.galsatro.app.models.data.user.UserUpdate
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import rx.Completable
import rx.Observable

interface UserApi {

    @GET("users/intercom/digest")
    fun getIntercomHMAC(): Observable<IntercomHMAC>

    @POST("users/profile")
    fun update(@Body user: UserUpdate): Completable

    @POST("users/password")
    fun updatePassword(@Body user: PasswordUpdate): Completable

    @POST("users/sendaccountverificationnotification")
    fun requestVerificationEmail(): Completable

    /**
     * Deletes the account of the given user id; completes on a 2xx status.
     */
    @DELETE("users/{userId}")
    fun deleteAccount(@Path("userId") userId: String): Completable

    /**
     * Multipart upload: each map key names one part, and its RequestBody supplies that part's
     * content and media type.
     */
    @Multipart
    @POST("images")
    fun saveUserImage(@PartMap file: HashMap<String, RequestBody>): Observable<String>
}

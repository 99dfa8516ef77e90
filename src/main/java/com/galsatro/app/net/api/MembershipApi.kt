/*
 * Reads membership info and its scheduled actions, and creates, deletes or reschedules those
 * actions. Pauses and other actions share the memberships/actions collection: creation posts to
 * it, while deletion and start-date changes address one action by id in the path. Each write
 * returns the raw response body, unparsed.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.membership.ChangeProductStartDateModel
import com.galsatro.app.models.data.membership.MembershipActionRequestModel
import com.galsatro.app.models.data.membership.MembershipActionsResponse
import com.galsatro.app.models.data.membership.MembershipInfo
import com.galsatro.app.models.data.membership.PauseRequestModel
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface MembershipApi {

    @GET("memberships/info")
    fun getMembershipInfo(): Observable<MembershipInfo>

    @GET("memberships/actions")
    fun getMembershipActions(): Observable<MembershipActionsResponse>

    /**
     * encoded = false makes Retrofit percent-encode the id, so a slash in it becomes %2F instead
     * of starting a new path segment.
     */
    @DELETE("memberships/actions/{actionId}")
    fun deletePause(@Path(value = "actionId", encoded = false) pauseId: String): Observable<ResponseBody>

    @POST("memberships/actions")
    fun createPause(@Body createPauseModel: PauseRequestModel): Observable<ResponseBody>

    /**
     * Any other action, e.g. "start_product" with the product to start, goes to the same collection.
     */
    @POST("memberships/actions")
    fun createMembershipAction(@Body membershipActionRequestModel: MembershipActionRequestModel): Observable<ResponseBody>

    /**
     * PATCH sends only the start-date model for the action named by actionId.
     */
    @PATCH("memberships/actions/{actionId}")
    fun changeProductStartDate(@Path(value = "actionId", encoded = false) actionId: String,
                               @Body changeProductStartDateModel: ChangeProductStartDateModel): Observable<ResponseBody>

}

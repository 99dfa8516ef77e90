/*
 * Posts a wrapped Setting and only signals completion, returning an RxJava 2 Completable, which
 * needs an RxJava 2 call adapter on the Retrofit instance.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.parse.ParseWrapper
import com.galsatro.app.models.data.user.Setting
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface SettingApi {
    @POST("parse/Setting")
    fun getSetting(@Body setting: ParseWrapper<Setting>): Completable

}

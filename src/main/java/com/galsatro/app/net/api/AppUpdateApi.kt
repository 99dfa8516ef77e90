/*
 * Posts an update check as a free-form JSON map and receives a list of update models.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.appupdate.AppUpdateModel
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface AppUpdateApi {

    @POST("parse/Deprecation")
    fun checkForAppUpdate(@Body updateCheck: HashMap<String, Any>): Observable<List<AppUpdateModel>>
}

/*
 * Builds a where/options query for appUpdateApi.checkForAppUpdate. It asks for update records with
 * build 99 or higher, client "android" and a platform code chosen by isMyClubs, newest first.
 */
package com.galsatro.app.shared

import android.content.Context
import com.galsatro.app.models.data.appupdate.AppUpdateModel
import com.galsatro.app.net.api.AppUpdateApi
import com.galsatro.app.utils.isMyClubs
import rx.Observable

class AppUpdateManager(private val context : Context,
                       private val appUpdateApi: AppUpdateApi) {

    fun checkForAppUpdates(): Observable<List<AppUpdateModel>> {
        val params = HashMap<String, Any>()

        // Only builds from 99 up
        val taskMap = HashMap<String, Any>()
        // The backslash stops Kotlin from reading $gte as a string template, so the key sent is
        // the literal text $gte; $eq below works the same way.
        taskMap["\$gte"] = 99
        params["build"] = taskMap

        // for the Android client of this app's platform
        val clientMap = HashMap<String, Any>()
        clientMap["\$eq"] = "android"
        params["client"] = clientMap

        val platformMap = HashMap<String, Any>()
        platformMap["\$eq"] = getPlatform()
        params["platform"] = platformMap

        // newest build first
        val optionsMap = HashMap<String, Any>()
        optionsMap["order"] = "-build"
        val jsonObject = HashMap<String, Any>()
        jsonObject["where"] = params
        jsonObject["options"] = optionsMap

        return appUpdateApi.checkForAppUpdate(jsonObject)
    }

    private fun getPlatform(): String {
        // Returns "mc" when isMyClubs() is true and "sp" otherwise.
        return if (isMyClubs())
            "mc"
        else
            "sp"
    }
}

/*
 * Stores a sharing flag for each fitness platform in preferences. For every platform flagged on,
 * it signs in or writes a booking as a session, and combines the per-platform Completables into
 * one result. Settings are read fresh from PreferencesManager on each call, so enabling a platform
 * affects the next connect or share call. Google Fit is the only platform with a branch, so any
 * other enabled platform adds no work and alone yields an immediate completion.
 */
package com.galsatro.app.shared

import com.zenderio.toolkit.kotlin.UI.BaseClasses.BaseActivity
import com.galsatro.app.data.Enums
import com.galsatro.app.models.data.booking.Booking
import com.galsatro.app.shared.fitnessplatform.FitnessPlatformSetting
import com.galsatro.app.utils.google.fitness.GoogleFitnessRxUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Logger

class FitnessPlatformManager(
    var rxGoogleFit: GoogleFitnessRxUtil,
    var preferenceManager: PreferencesManager
){

    fun enableFitnessPlatform(platform: Enums.FitnessPlatform){
        setFitnessPlatformEnabled(platform, true)
    }

    fun disableFitnessPlatform(platform: Enums.FitnessPlatform){
        setFitnessPlatformEnabled(platform, false)
    }




    /**
     * Reads the stored settings and sets sharingEnabled on every entry for this platform. If no
     * entry matched, it appends a new one, then writes the whole list back. Calling it again for
     * the same platform therefore updates the entry rather than duplicating it.
     */
    private fun setFitnessPlatformEnabled(platform: Enums.FitnessPlatform, enabled:Boolean){
        val fitnessPlatformSettings = preferenceManager.getFitnessPlatformSettings().toMutableList()
        var wasFound = false

        for(platformSetting in fitnessPlatformSettings){
            if(platformSetting.platform == platform) {
                // fitness platform found in the list, set sharing enabled
                platformSetting.sharingEnabled = enabled
                wasFound = true
            }
        }

        // if this fitness platform was not in the list, add it
        if(!wasFound){
            fitnessPlatformSettings.add(FitnessPlatformSetting(platform, enabled))
        }

        preferenceManager.saveFitnessPlatformSettings(fitnessPlatformSettings)

    }



    /*
    Login to all fitness providers with enabled sharing and return if the login was successfull or not
     */
    fun connectToAllEnabledPlatforms(activity: BaseActivity?): Completable{

        // The work runs on subscribe, not when this method is called. A null activity fails the
        // Completable with a NullPointerException instead of throwing.
        return Completable.create{ emitter ->

            if(activity == null){
                emitter.onError(NullPointerException())
            }
            else {

                val fitnessPlatformSettings = preferenceManager.getFitnessPlatformSettings().toMutableList()

                val connectList = ArrayList<Completable>()       // wait for all fitnessplatforms to connect

                for (platformSetting in fitnessPlatformSettings) {
                    if (platformSetting.sharingEnabled == true) {
                        when (platformSetting.platform) {

                            Enums.FitnessPlatform.GOOGLE_FIT -> {
                                connectList.add(loginToGoogleFit(activity))
                            }

                        }
                    }
                }

                // When no platform is enabled the Completable completes at once, so callers need
                // not handle an empty settings list themselves.
                if (connectList.isEmpty()) {
                    emitter.onComplete()
                } else {

                    // merge completes only after every login completes and fails with the first
                    // error, which is passed on to the outer emitter.
                    Completable.merge(connectList).subscribe(
                        {
                            emitter.onComplete()
                        },
                        {
                            emitter.onError(it)
                        }
                    )

                }
            }
        }


    }

    private fun loginToGoogleFit(activity: BaseActivity): Completable{
        // Forwards the completion or error of signInDefault to the returned Completable.
        return Completable.create{ emitter ->
            rxGoogleFit.signInDefault(true, activity)
                .subscribe(
                    {
                        emitter.onComplete()
                    },
                    {
                        emitter.onError(it)
                    }
                )
        }

    }




    /**
     * Does this platform has a profile connected?
     */
    fun isPlatformEnabled(platform: Enums.FitnessPlatform): Boolean? {
        // Returns the flag of the first matching setting. Null means the platform was never
        // stored, which callers can tell apart from an explicit false.
        preferenceManager.getFitnessPlatformSettings().forEach {

            if(it.platform == platform){
                return it.sharingEnabled
            }
        }

        return null
    }



    /**
     * Works like connectToAllEnabledPlatforms: it fails with NullPointerException if activity or
     * booking is null and completes at once when nothing is enabled. Otherwise it completes when
     * all shares complete.
     */
    fun shareActivityOnAllEnabledPlatforms(activity: BaseActivity?, booking: Booking?): Completable{

        return Completable.create{ emitter ->

            if(activity == null || booking == null){
                emitter.onError(NullPointerException())
            }
            else {

                val sharingList = ArrayList<Completable>()

                preferenceManager.getFitnessPlatformSettings().forEach {

                    if(it.sharingEnabled == true){

                        when(it.platform){

                            Enums.FitnessPlatform.GOOGLE_FIT -> {
                                sharingList.add(shareActivityOnGoogleFit(activity, booking))
                            }

                        }
                    }
                }


                if(sharingList.isEmpty()){
                    emitter.onComplete()
                }
                else{

                    Completable.merge(sharingList).subscribe(
                        {emitter.onComplete()},
                        {emitter.onError(it)}
                    )

                }


            }

        }

    }


    private fun shareActivityOnGoogleFit(activity: BaseActivity, booking: Booking): Completable{
        // The result of insertSession is observed on the Android main thread, then logged and
        // forwarded to the emitter.
        return Completable.create{ emitter ->
            rxGoogleFit.insertSession(booking, activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.d("Session inserted into fit")
                        emitter.onComplete()
                    },
                    {
                        Logger.e("Error from google fit session ", it)
                        emitter.onError(it)
                    }
                )
        }

    }
}

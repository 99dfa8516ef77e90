package com.galsatro.app.shared

import android.content.Context
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.location.LocationManager

class OnboardingManager(
    val context: Context,
    private val regionManager: RegionManager,
    private val locationManager: LocationManager,
    private val preferencesManager: PreferencesManager)
{

    /**
     * Get the final list of onboarding screen that hasn't been shown yet
     */
    val eligibleOnboardingScreens: MutableList<OnboardingScreen>
        get(){
            // Screens are added in display order: country selection first, then location
            // permission.
            val eligibles = mutableListOf<OnboardingScreen>()

            // country screen
            if(regionManager.getUserCountry() == null) eligibles.add(OnboardingScreen.CountrySelection)

            // location screen
            val showingLocationStuff = (!locationManager.checkLocationPermissions() && !preferencesManager.isOnboardingLocationPermissionShown)
            // The location screen is skipped once permission is granted or once it has been shown,
            // even if permission was denied.
            if(showingLocationStuff) eligibles.add(OnboardingScreen.LocationPermission)

            return eligibles
        }


    /**
     * Set that this screen has been shown
     */
    fun setOnboardingLocationShown(shown: Boolean){
        // Persisted through PreferencesManager, so a shown screen stays excluded from
        // eligibleOnboardingScreens on later reads.
        preferencesManager.setOnboardingLocationPermissionShown(shown)
    }

    private val preferences get() = context.getSharedPreferences(MyClubsApplication.SHARED_PREFS_MAIN, Context.MODE_PRIVATE)

    /**
     * Whether the tracking consent screen has been answered; kept across logouts.
     */
    var trackingOnboardShown: Boolean
        get() = preferences.getBoolean(keyTrackingOnboardShown, false)
        set(shown) = preferences.edit().putBoolean(keyTrackingOnboardShown, shown).apply()

    /**
     * Whether the notification permission screen has been shown; kept across logouts.
     */
    var pushNotificationOnboardShown: Boolean
        get() = preferences.getBoolean(keyPushNotificationOnboardShown, false)
        set(shown) = preferences.edit().putBoolean(keyPushNotificationOnboardShown, shown).apply()

    companion object {
        const val keyTrackingOnboardShown = "keyTrackingOnboardShown"
        const val keyPushNotificationOnboardShown = "keyPushNotificationOnboardShown"
    }

}

package com.galsatro.app.shared

import android.content.Context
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
            if(regionManager.userCountry == null) eligibles.add(OnboardingScreen.CountrySelection)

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
        preferencesManager.isOnboardingLocationPermissionShown = shown
    }

}

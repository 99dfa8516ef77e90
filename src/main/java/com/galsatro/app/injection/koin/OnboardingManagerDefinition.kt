/*
 * Builds an OnboardingManager from an Android Context, the region and location managers and the
 * preferences manager, all resolved from the calling Koin scope. The Context is fetched first and
 * passed first, and the other three follow in lookup order.
 */
package com.galsatro.app.injection.koin

import android.content.Context
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.shared.OnboardingManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OnboardingManagerDefinition : Function2<Scope, DefinitionParameters, OnboardingManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingManager {
        val context = scope.get<Context>()
        val regionManager = scope.get<RegionManager>()
        val locationManager = scope.get<LocationManager>()
        val preferencesManager = scope.get<PreferencesManager>()

        return OnboardingManager(
            context,
            regionManager,
            locationManager,
            preferencesManager
        )
    }
}

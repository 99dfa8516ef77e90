/*
 * Builds an ActivityManager for Koin by resolving its region manager, partners manager and
 * activity API from the calling scope. They are passed to the constructor in that order. The
 * definition parameters are ignored, so a caller cannot override any of these dependencies at
 * injection time.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.shared.ActivityManager
import com.galsatro.app.shared.RegionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityManagerDefinition : Function2<Scope, DefinitionParameters, ActivityManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivityManager {
        val regionManager = scope.get<RegionManager>()
        val partnersManager = scope.get<PartnersManager>()
        val activityApi = scope.get<ActivityApi>()

        return ActivityManager(
            regionManager,
            partnersManager,
            activityApi
        )
    }
}

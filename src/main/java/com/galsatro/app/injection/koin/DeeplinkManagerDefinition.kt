/*
 * Builds the DeeplinkManager from the user, region and check-in managers, the deeplink API and the
 * tracking manager, all resolved from the Koin scope. They are handed to the constructor in the
 * order they are fetched, and the definition parameters are ignored.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.net.api.DeeplinkApi
import com.galsatro.app.shared.DeeplinkManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeeplinkManagerDefinition : Function2<Scope, DefinitionParameters, DeeplinkManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeeplinkManager {
        val userManager = scope.get<UserManager>()
        val regionManager = scope.get<RegionManager>()
        // Resolving CheckInManager here makes Koin run or reuse that type's own definition first,
        // depending on how it is registered.
        val checkInManager = scope.get<CheckInManager>()
        val deeplinkApi = scope.get<DeeplinkApi>()
        val trackingManager = scope.get<TrackingManager>()

        return DeeplinkManager(
            userManager,
            regionManager,
            checkInManager,
            deeplinkApi,
            trackingManager
        )
    }
}

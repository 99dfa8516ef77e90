/*
 * Builds the RegionManager from six scope lookups: a Context, the user and tracking managers, the
 * MyClubsApplication instance, the preferences manager and the regions API. They are passed to the
 * constructor in the order they are fetched, and the definition parameters are ignored.
 */
package com.galsatro.app.injection.koin

import android.content.Context
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.net.api.RegionsApi
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegionManagerDefinition : Function2<Scope, DefinitionParameters, RegionManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegionManager {
        val context = scope.get<Context>()
        val userManager = scope.get<UserManager>()
        val trackingManager = scope.get<TrackingManager>()
        // The application is requested by its concrete MyClubsApplication type, separately from
        // the Context above, so the module needs a binding for that exact type as well.
        val application = scope.get<MyClubsApplication>()
        val preferencesManager = scope.get<PreferencesManager>()
        val regionsApi = scope.get<RegionsApi>()

        return RegionManager(
            context,
            userManager,
            trackingManager,
            application,
            preferencesManager,
            regionsApi
        )
    }
}

/*
 * Assembles a CheckInManager from seven manager and API dependencies plus an Android Context, all
 * looked up in the Koin scope that invokes it. The lookups run one after another, so a missing
 * binding stops construction before the constructor is reached. The definition parameters are
 * never read.
 */
package com.galsatro.app.injection.koin

import android.content.Context
import com.galsatro.app.features.checkin.CheckInManager
import com.galsatro.app.features.location.LocationManager
import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.net.api.CheckInApi
import com.galsatro.app.net.api.SettingApi
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.shared.RegionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckInManagerDefinition : Function2<Scope, DefinitionParameters, CheckInManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckInManager {
        val userManager = scope.get<UserManager>()
        val partnersManager = scope.get<PartnersManager>()
        val preferencesManager = scope.get<PreferencesManager>()
        val locationManager = scope.get<LocationManager>()
        val checkInApi = scope.get<CheckInApi>()
        val settingApi = scope.get<SettingApi>()
        val regionManager = scope.get<RegionManager>()
        // The Context comes from the same scope, so the module must expose a Context binding for
        // this definition to succeed. It is passed as the final constructor argument.
        val context = scope.get<Context>()

        return CheckInManager(
            userManager,
            partnersManager,
            preferencesManager,
            locationManager,
            checkInApi,
            settingApi,
            regionManager,
            context
        )
    }
}

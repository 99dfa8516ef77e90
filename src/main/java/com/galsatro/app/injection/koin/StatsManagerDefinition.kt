/*
 * Builds a StatsManager from a context, the stats API, and the region, user and preferences
 * managers, all resolved from the scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.StatsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val StatsManagerDefinition: Scope.(DefinitionParameters) -> StatsManager = {
    StatsManager(
        context = get(),
        statsApi = get(),
        regionManager = get(),
        userManager = get(),
        preferencesManager = get(),
    )
}

/*
 * Builds a LimitsManager whose only dependency, the limits API, is resolved from the Koin scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.limits.LimitsManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LimitsManagerDefinition: Scope.(DefinitionParameters) -> LimitsManager = {
    LimitsManager(limitsApi = get())
}

/*
 * Builds a FilterManager by resolving a context plus the region, category, partner and
 * participation-mode managers from the Koin scope at creation time.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.search.filter.FilterManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val FilterManagerDefinition: Scope.(DefinitionParameters) -> FilterManager = {
    FilterManager(
        context = get(),
        regionManager = get(),
        categoriesManager = get(),
        partnersManager = get(),
        participationModeManager = get(),
    )
}

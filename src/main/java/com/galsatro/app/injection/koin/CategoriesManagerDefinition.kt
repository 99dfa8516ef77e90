/*
 * Supplies Koin with a CategoriesManager built from the scope's CategoriesApi and RegionManager,
 * passed positionally with the API first. The supplied definition parameters are not used.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.CategoriesApi
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.RegionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoriesManagerDefinition : Function2<Scope, DefinitionParameters, CategoriesManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CategoriesManager {
        val categoriesApi = scope.get<CategoriesApi>()
        val regionManager = scope.get<RegionManager>()

        return CategoriesManager(
            categoriesApi,
            regionManager
        )
    }
}

/*
 * Assembles a SearchManager for Koin from eight dependencies, each looked up by type in the scope
 * that runs the definition. Because the object implements Function2 over Scope and
 * DefinitionParameters, it can serve as a Koin definition.
 */
package com.galsatro.app.injection.koin

import android.content.Context

import com.galsatro.app.features.partners.PartnersManager
import com.galsatro.app.features.search.SearchManager
import com.galsatro.app.features.search.filter.FilterManager
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.ParticipationModeManager
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.tracking.TrackingManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchManagerDefinition : Function2<Scope, DefinitionParameters, SearchManager> {
  /**
   * Arguments are resolved in constructor order. An Android Context must be registered in the
   * graph, or this resolution fails.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchManager = SearchManager(
          scope.get<CategoriesManager>(),
          scope.get<PartnersManager>(),
          scope.get<TrackingManager>(),
          scope.get<FilterManager>(),
          scope.get<RegionManager>(),
          scope.get<ParticipationModeManager>(),
          scope.get<ActivityApi>(),
          scope.get<Context>()
  )
}

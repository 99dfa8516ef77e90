/*
 * Builds a FavoritesManager for Koin from a ReactionsApi, an ActivityApi and a UserManager taken
 * from the calling scope. Its Function2 shape matches a Koin definition, so it can be registered
 * directly.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.net.api.ActivityApi
import com.galsatro.app.net.api.ReactionsApi

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoritesManagerDefinition : Function2<Scope, DefinitionParameters, FavoritesManager> {
  /**
   * Each scope.get looks up its type when the definition runs, and Koin throws if the scope has no
   * matching definition.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesManager = FavoritesManager(
          scope.get<ReactionsApi>(),
          scope.get<ActivityApi>(),
          scope.get<UserManager>()
  )
}

/*
 * Creates a WorkoutsManager for Koin from a UserManager, a CategoriesManager and a
 * FavoritesManager taken from the invoking scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.features.workouts.WorkoutsManager
import com.galsatro.app.shared.CategoriesManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkoutsManagerDefinition : Function2<Scope, DefinitionParameters, WorkoutsManager> {
  /**
   * FavoritesManager comes from the graph too, so resolving it may first build it with its own
   * dependencies.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): WorkoutsManager = WorkoutsManager(
          scope.get<UserManager>(),
          scope.get<CategoriesManager>(),
          scope.get<FavoritesManager>()
  )
}

/*
 * Builds a BookingManager for Koin from five dependencies, each looked up in the requesting scope
 * by the type of its constructor parameter.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.info.BookingManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BookingManagerDefinition : (Scope, DefinitionParameters) -> BookingManager {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      BookingManager(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

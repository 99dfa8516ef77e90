/*
 * Builds a LocationManager for Koin, resolving its one constructor dependency from the scope by
 * that parameter's declared type.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.location.LocationManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationManagerDefinition : (Scope, DefinitionParameters) -> LocationManager {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      LocationManager(scope.get())
}

/*
 * Builds a PartnersManager for Koin from three dependencies resolved by type from the scope. Koin
 * throws if any of those types has no definition.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.partners.PartnersManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PartnersManagerDefinition : (Scope, DefinitionParameters) -> PartnersManager {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      PartnersManager(scope.get(), scope.get(), scope.get())
}

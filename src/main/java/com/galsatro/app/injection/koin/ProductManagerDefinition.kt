/*
 * Builds a ProductManager for Koin from three scope lookups, each matched by the type of its
 * constructor parameter, so argument order follows the constructor.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.products.ProductManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductManagerDefinition : (Scope, DefinitionParameters) -> ProductManager {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) =
      ProductManager(scope.get(), scope.get(), scope.get())
}

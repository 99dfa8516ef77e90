/*
 * Builds a ParticipationModeManager for Koin through its no-argument constructor, so nothing is
 * resolved from the scope and each invoke creates a new object.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.ParticipationModeManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParticipationModeManagerDefinition : (Scope, DefinitionParameters) -> ParticipationModeManager {
  override fun invoke(scope: Scope, parameters: DefinitionParameters) = ParticipationModeManager()
}

/*
 * Constructs a FeedbackManager for Koin from the single FeedbackApi found in the scope that
 * invokes this definition.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.rating.FeedbackManager
import com.galsatro.app.net.api.FeedbackApi

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedbackManagerDefinition : Function2<Scope, DefinitionParameters, FeedbackManager> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackManager = FeedbackManager(
          scope.get<FeedbackApi>()
  )
}

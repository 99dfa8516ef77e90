/*
 * Builds a CoachmarkManager from the scope's preferences binding; the definition parameters go
 * unused.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.coachmarks.CoachmarkManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CoachmarkManagerDefinition: Scope.(DefinitionParameters) -> CoachmarkManager = {
    CoachmarkManager(preferences = get())
}

/*
 * Builds a SocialManager from the context resolved out of the Koin scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.SocialManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SocialManagerDefinition: Scope.(DefinitionParameters) -> SocialManager = {
    SocialManager(context = get())
}

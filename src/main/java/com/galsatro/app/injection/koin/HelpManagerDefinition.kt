/*
 * Builds a HelpManager from the scope's context and user manager; any parameters passed in are
 * ignored.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.user.HelpManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val HelpManagerDefinition: Scope.(DefinitionParameters) -> HelpManager = {
    HelpManager(context = get(), userManager = get())
}

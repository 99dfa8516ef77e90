/*
 * Builds an IntercomManager whose only dependency, the user manager, is resolved from the Koin
 * scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.messaging.IntercomManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val IntercomManagerDefinition: Scope.(DefinitionParameters) -> IntercomManager = {
    IntercomManager(userManager = get())
}

package com.galsatro.app.injection.koin

import com.galsatro.app.shared.messaging.OneSignalManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes the application rather than a plain context, so MyClubsApplication must be registered.
 */
internal val OneSignalManagerDefinition: Scope.(DefinitionParameters) -> OneSignalManager = {
    OneSignalManager(context = get())
}

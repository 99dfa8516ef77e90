/*
 * Builds a TrackingManager from the application plus the Intercom, user, preferences and OneSignal
 * managers, so each must have a binding for creation to succeed.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val TrackingManagerDefinition: Scope.(DefinitionParameters) -> TrackingManager = {
    TrackingManager(application = get(), intercomManager = get(), userManager = get(), preferencesManager = get(), oneSignalManager = get())
}

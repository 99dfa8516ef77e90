/*
 * Builds an AppUpdateManager by resolving its context and update API from the Koin scope, ignoring
 * any passed parameters.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.AppUpdateManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val AppUpdateManagerDefinition: Scope.(DefinitionParameters) -> AppUpdateManager = {
    AppUpdateManager(context = get(), appUpdateApi = get())
}

/*
 * Builds a UserManager from the context, user API and parse helper, each looked up by type in the
 * scope.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val UserManagerDefinition: Scope.(DefinitionParameters) -> UserManager = {
    UserManager(context = get(), userApi = get(), parseHelper = get())
}

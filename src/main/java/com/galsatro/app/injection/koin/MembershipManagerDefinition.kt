/*
 * Builds a MembershipManager from the scope's context, membership API and user manager, each
 * resolved by its type.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.MembershipManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val MembershipManagerDefinition: Scope.(DefinitionParameters) -> MembershipManager = {
    MembershipManager(context = get(), membershipApi = get(), userManager = get())
}

/*
 * Koin definition that creates a MembershipApi client from the Retrofit bound to the
 * "RETROFIT_BASE_API" qualifier.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.MembershipApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object MembershipApiDefinition : (Scope, DefinitionParameters) -> MembershipApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): MembershipApi {
        // The qualifier string must match the one used where that Retrofit is declared.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(MembershipApi::class.java)
    }
}

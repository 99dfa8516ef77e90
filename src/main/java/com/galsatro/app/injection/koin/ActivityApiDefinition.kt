/*
 * Koin definition that turns the Retrofit bound to the "RETROFIT_BASE_API" qualifier into an
 * ActivityApi client.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.ActivityApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ActivityApiDefinition : (Scope, DefinitionParameters) -> ActivityApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): ActivityApi {
        // Koin throws when no Retrofit carries that qualifier in the scope.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(ActivityApi::class.java)
    }
}

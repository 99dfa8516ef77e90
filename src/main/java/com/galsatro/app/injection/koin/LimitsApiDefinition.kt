/*
 * Koin definition that creates a LimitsApi client from the Retrofit bound to the
 * "RETROFIT_BASE_API" qualifier.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.LimitsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LimitsApiDefinition : (Scope, DefinitionParameters) -> LimitsApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): LimitsApi {
        // Retrofit.create returns a proxy that turns interface calls into HTTP requests.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(LimitsApi::class.java)
    }
}

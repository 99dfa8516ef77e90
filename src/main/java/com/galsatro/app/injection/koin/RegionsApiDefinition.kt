/*
 * Koin definition that creates a RegionsApi client from the Retrofit bound to "RETROFIT_BASE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.RegionsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RegionsApiDefinition : (Scope, DefinitionParameters) -> RegionsApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegionsApi {
        // Retrofit generates the RegionsApi implementation from its annotated methods.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(RegionsApi::class.java)
    }
}

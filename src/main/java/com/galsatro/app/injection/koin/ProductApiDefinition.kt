/*
 * Koin definition that creates a ProductApi client from the Retrofit bound to "RETROFIT_BASE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.ProductApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ProductApiDefinition : (Scope, DefinitionParameters) -> ProductApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProductApi {
        // Koin throws if that named Retrofit cannot be resolved in this scope.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(ProductApi::class.java)
    }
}

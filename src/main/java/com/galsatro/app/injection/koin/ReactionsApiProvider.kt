/*
 * Creates ReactionsApi for Koin through the base-qualified Retrofit shared with the other
 * providers.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.ReactionsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ReactionsApiProvider : ((Scope, DefinitionParameters) -> ReactionsApi) {
    /**
     * Lookup runs against the supplied scope, so the Retrofit must be visible from it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(ReactionsApi::class.java)
}

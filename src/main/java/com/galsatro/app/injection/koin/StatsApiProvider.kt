/*
 * Koin definition yielding a Retrofit-generated StatsApi bound to the RETROFIT_BASE_API instance.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.StatsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object StatsApiProvider : ((Scope, DefinitionParameters) -> StatsApi) {
    /**
     * Resolution errors from Koin propagate out of invoke unhandled.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(StatsApi::class.java)
}

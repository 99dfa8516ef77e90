/*
 * Produces the FeedbackApi service for Koin from the Retrofit instance named RETROFIT_BASE_API.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.FeedbackApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FeedbackApiProvider : ((Scope, DefinitionParameters) -> FeedbackApi) {
    /**
     * The DefinitionParameters are not read, so parameters passed at injection have no effect.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(FeedbackApi::class.java)
}

/*
 * Koin factory for FeedApi, reusing the base Retrofit's base URL, client and converters.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.FeedApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FeedApiProvider : ((Scope, DefinitionParameters) -> FeedApi) {
    /**
     * The lookup must name the qualifier; a Retrofit registered without it would not match.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(FeedApi::class.java)
}

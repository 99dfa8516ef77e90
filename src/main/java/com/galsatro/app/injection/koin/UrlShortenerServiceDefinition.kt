/*
 * Koin definition that builds its own Retrofit for the URL shortener instead of reusing a named
 * one, then creates UrlShortenerService from it.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.sharing.UrlShortenerService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object UrlShortenerServiceDefinition : (Scope, DefinitionParameters) -> UrlShortenerService {
    override fun invoke(scope: Scope, params: DefinitionParameters): UrlShortenerService {
        // GlobalParams supplies the base URL on each resolution; Retrofit's baseUrl throws on a
        // malformed URL.
        return scope.get<Retrofit.Builder>()
            .baseUrl(GlobalParams.getUrlShortenerEndpoint())
            .build()
            .create(UrlShortenerService::class.java)
    }
}

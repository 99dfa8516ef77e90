/*
 * Koin definition producing a DeeplinkApi client on top of the Retrofit bound to
 * "RETROFIT_BASE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.DeeplinkApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DeeplinkApiDefinition : (Scope, DefinitionParameters) -> DeeplinkApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): DeeplinkApi {
        // Resolution fails with a Koin exception if that named Retrofit is not declared.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(DeeplinkApi::class.java)
    }
}

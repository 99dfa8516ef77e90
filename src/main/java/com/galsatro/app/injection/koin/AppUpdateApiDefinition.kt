/*
 * Koin definition that builds AppUpdateApi from the Retrofit registered under
 * "RETROFIT_PARSE_API", not the base-API one.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.AppUpdateApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AppUpdateApiDefinition : (Scope, DefinitionParameters) -> AppUpdateApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppUpdateApi {
        // Retrofit.create generates the interface's implementation at runtime.
        return scope.get<Retrofit>(named("RETROFIT_PARSE_API")).create(AppUpdateApi::class.java)
    }
}

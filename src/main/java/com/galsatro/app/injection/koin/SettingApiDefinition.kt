/*
 * Koin definition producing a SettingApi client from the Retrofit registered under
 * "RETROFIT_PARSE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.SettingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object SettingApiDefinition : (Scope, DefinitionParameters) -> SettingApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): SettingApi {
        // Requests thus share that Retrofit's base URL and converter setup.
        return scope.get<Retrofit>(named("RETROFIT_PARSE_API")).create(SettingApi::class.java)
    }
}

/*
 * Koin definition that turns the shared base Retrofit instance into a generated BaseApi
 * implementation.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.BaseApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object BaseApiProvider : ((Scope, DefinitionParameters) -> BaseApi) {
    /**
     * Ignores params; Koin throws when no Retrofit is registered under this qualifier.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(BaseApi::class.java)
}

/*
 * Resolves the Retrofit qualified as RETROFIT_BASE_API and has it create the CheckInApi client.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.CheckInApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CheckInApiProvider : ((Scope, DefinitionParameters) -> CheckInApi) {
    /**
     * Each call creates a fresh proxy; whether it is cached depends on the Koin definition type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(CheckInApi::class.java)
}

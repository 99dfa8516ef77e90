/*
 * Koin definition producing a BookingApi from the Retrofit registered under the
 * "RETROFIT_BASE_API" qualifier.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.BookingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object BookingApiDefinition : (Scope, DefinitionParameters) -> BookingApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingApi {
        // Each invocation calls create again on the resolved Retrofit.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(BookingApi::class.java)
    }
}

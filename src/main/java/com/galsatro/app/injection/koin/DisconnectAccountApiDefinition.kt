/*
 * Koin definition producing a DisconnectAccountApi client from the Retrofit registered as
 * "RETROFIT_PARSE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.DisconnectAccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object DisconnectAccountApiDefinition : (Scope, DefinitionParameters) -> DisconnectAccountApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): DisconnectAccountApi {
        // Its requests therefore use whatever base URL and converters that Retrofit was built
        // with.
        return scope.get<Retrofit>(named("RETROFIT_PARSE_API")).create(DisconnectAccountApi::class.java)
    }
}

/*
 * Koin definition that creates a UserApi client from the Retrofit bound to "RETROFIT_BASE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.UserApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object UserApiDefinition : (Scope, DefinitionParameters) -> UserApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserApi {
        // Koin throws if no Retrofit carries that qualifier in the scope.
        return scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(UserApi::class.java)
    }
}

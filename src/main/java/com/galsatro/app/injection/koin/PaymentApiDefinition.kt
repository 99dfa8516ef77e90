/*
 * Koin definition producing a PaymentApi client from the Retrofit registered under
 * "RETROFIT_PARSE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.PaymentApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PaymentApiDefinition : (Scope, DefinitionParameters) -> PaymentApi {
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentApi {
        // Changing the qualifier here moves every PaymentApi call to another Retrofit
        // configuration.
        return scope.get<Retrofit>(named("RETROFIT_PARSE_API")).create(PaymentApi::class.java)
    }
}

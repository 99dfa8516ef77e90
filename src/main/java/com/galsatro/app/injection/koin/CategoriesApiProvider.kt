/*
 * Lets Koin build CategoriesApi from the proxy generated by the base-named Retrofit.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.api.CategoriesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * As a function type, this object can stand in for a Koin definition lambda.
 */
internal object CategoriesApiProvider : ((Scope, DefinitionParameters) -> CategoriesApi) {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        scope.get<Retrofit>(Retrofit::class, named("RETROFIT_BASE_API")).create(CategoriesApi::class.java)
}

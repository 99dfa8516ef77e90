/*
 * Koin definition that creates a VimeoConfigApi client from the Retrofit bound to
 * "RETROFIT_BASE_API".
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.utils.vimeo.VimeoConfigApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VimeoConfigApiDefinition : (Scope, DefinitionParameters) -> VimeoConfigApi {
    /**
     * It shares that Retrofit's base URL, so paths in VimeoConfigApi resolve against it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): VimeoConfigApi = scope.get<Retrofit>(named("RETROFIT_BASE_API")).create(VimeoConfigApi::class.java)
}

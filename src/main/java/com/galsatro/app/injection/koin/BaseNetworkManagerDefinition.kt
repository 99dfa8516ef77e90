/*
 * Creates a BaseNetworkManager from the BaseApi and DisconnectAccountApi found in the given Koin
 * scope. Nothing is read from the definition parameters, so each call gets whatever the scope
 * holds for those two types.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.net.BaseNetworkManager
import com.galsatro.app.net.api.BaseApi
import com.galsatro.app.net.api.DisconnectAccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseNetworkManagerDefinition : Function2<Scope, DefinitionParameters, BaseNetworkManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseNetworkManager {
        val baseApi = scope.get<BaseApi>()
        val disconnectAccountApi = scope.get<DisconnectAccountApi>()

        return BaseNetworkManager(
            baseApi,
            disconnectAccountApi
        )
    }
}

/*
 * Yields a LinkSharingManager whose only dependency, a UrlShortenerService, is fetched from the
 * scope inline as the constructor argument. The definition parameters are ignored.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.sharing.LinkSharingManager
import com.galsatro.app.features.sharing.UrlShortenerService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LinkSharingManagerDefinition : Function2<Scope, DefinitionParameters, LinkSharingManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkSharingManager {
        return LinkSharingManager(
            scope.get<UrlShortenerService>()
        )
    }
}

/*
 * Creates a FeedManager for Koin from the feed API and four managers (region, user, categories and
 * favorites) taken from the scope. They are handed to the constructor in the same order they are
 * fetched, and the definition parameters are not read.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.features.favorites.FavoritesManager
import com.galsatro.app.features.feed.FeedManager
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.net.api.FeedApi
import com.galsatro.app.shared.CategoriesManager
import com.galsatro.app.shared.RegionManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeedManagerDefinition : Function2<Scope, DefinitionParameters, FeedManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedManager {
        val feedApi = scope.get<FeedApi>()
        val regionManager = scope.get<RegionManager>()
        val userManager = scope.get<UserManager>()
        // The lookups happen in sequence, so a missing CategoriesManager or FavoritesManager is
        // only reported after the earlier lookups have already succeeded.
        val categoriesManager = scope.get<CategoriesManager>()
        val favoritesManager = scope.get<FavoritesManager>()

        return FeedManager(
            feedApi,
            regionManager,
            userManager,
            categoriesManager,
            favoritesManager
        )
    }
}

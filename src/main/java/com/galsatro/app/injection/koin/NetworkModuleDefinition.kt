package com.galsatro.app.injection.koin

import com.galsatro.app.data.GlobalParams
import com.galsatro.app.shared.PreferencesManager
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Koin Network Module Definition
 *
 * Provides:
 * - Default Retrofit Builder
 * - Single Retrofit instance for base URL (qualified)
 * - Single Retrofit instance for Parse API (qualified)
 */
val networkModuleDeclaration: Module.() -> Unit = {

    // Default Retrofit Builder
    factory<Retrofit.Builder> {
        // Registered as a factory, so every injection gets a new builder; callers can change it
        // without affecting other consumers.
        KoinNetworkModule.getDefaultRetrofitBuilder(
            get<PreferencesManager>()
        )
    }

    // Base Retrofit instance with qualifier
    single<Retrofit>(named("RETROFIT_BASE_API")) {
        // Singleton scope means the base URL is read once, on first resolution, so later URL
        // changes are not picked up.
        KoinNetworkModule.getRetrofitForBaseUrl(
            GlobalParams.getBaseUrl(),
            get<PreferencesManager>()
        )
    }

    // Parse Retrofit instance with qualifier
    single<Retrofit>(named("RETROFIT_PARSE_API")) {
        // This uses the same qualifier scheme as the base instance; injection sites must pass the
        // matching name to tell the two Retrofit singletons apart.
        KoinNetworkModule.getRetrofitForBaseUrl(
            GlobalParams.getParseBaseUrl(),
            get<PreferencesManager>()
        )
    }
}

package com.galsatro.app.injection.koin

import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.utils.google.fitness.GoogleFitnessRxUtil
import com.galsatro.app.utils.helper.ParseHelper
import com.galsatro.app.utils.vimeo.VimeoConfigApi
import com.galsatro.app.utils.vimeo.VimeoExtractor
import org.koin.core.module.Module

/**
 * Koin Utility Module Definition
 *
 * Provides:
 * - VimeoExtractor
 * - ParseHelper
 * - GoogleFitnessRxUtil
 */
val utilityModuleDeclaration: Module.() -> Unit = {

    // Vimeo Extractor
    factory<VimeoExtractor> {
        // VimeoConfigApi has to be registered in another module, or resolution fails at runtime.
        VimeoExtractor(get<VimeoConfigApi>())
    }

    // Parse Helper
    factory<ParseHelper> {
        // Factory scope creates a new ParseHelper for each injection, though PreferencesManager is
        // resolved from the graph.
        ParseHelper(get<PreferencesManager>())
    }

    // Google Fitness Rx Utility
    factory<GoogleFitnessRxUtil> {
        GoogleFitnessRxUtil()
    }
}

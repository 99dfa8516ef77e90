/*
 * Provides Koin with a FitnessPlatformManager that combines the scope's GoogleFitnessRxUtil with
 * its PreferencesManager. Both are resolved before construction, and the definition parameters
 * play no part.
 */
package com.galsatro.app.injection.koin

import com.galsatro.app.shared.FitnessPlatformManager
import com.galsatro.app.shared.PreferencesManager
import com.galsatro.app.utils.google.fitness.GoogleFitnessRxUtil
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FitnessPlatformManagerDefinition :
    Function2<Scope, DefinitionParameters, FitnessPlatformManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FitnessPlatformManager {
        val googleFitnessRxUtil = scope.get<GoogleFitnessRxUtil>()
        val preferencesManager = scope.get<PreferencesManager>()

        return FitnessPlatformManager(
            googleFitnessRxUtil,
            preferencesManager
        )
    }

}

/*
 * Constructs the PreferencesManager from nothing but the Android Context found in the Koin scope.
 * No definition parameters are read.
 */
package com.galsatro.app.injection.koin

import android.content.Context
import com.galsatro.app.shared.PreferencesManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesManagerDefinition : Function2<Scope, DefinitionParameters, PreferencesManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesManager {
        val context = scope.get<Context>()

        return PreferencesManager(context)
    }
}

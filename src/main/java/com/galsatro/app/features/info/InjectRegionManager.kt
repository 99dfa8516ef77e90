/*
 * Defers getting RegionManager from Koin's root scope to call time, exposing the lookup as a
 * no-argument function that returns Any.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)
package com.galsatro.app.features.info

import android.content.ComponentCallbacks
import com.galsatro.app.shared.RegionManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectRegionManager(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> Any {
  /**
   * Each invocation repeats the lookup with the stored qualifier and parameters; callers cast the
   * result to RegionManager.
   */
  override fun invoke(): Any {
    return callbacks.getKoin().scopeRegistry.rootScope.get<RegionManager>(RegionManager::class, qualifier, parameters)
  }
}

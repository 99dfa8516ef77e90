/*
 * Resolves BookingManager lazily from Koin's root scope as a no-argument function; the file-level
 * opt-in covers the internal Koin API that the lookup uses.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)
package com.galsatro.app.features.info

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectBookingManager(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> Any {
  /**
   * Each call looks the instance up again with the optional qualifier and parameters, and the
   * caller gets Any back.
   */
  override fun invoke(): Any {
    return callbacks.getKoin().scopeRegistry.rootScope.get<BookingManager>(BookingManager::class, qualifier, parameters)
  }
}
